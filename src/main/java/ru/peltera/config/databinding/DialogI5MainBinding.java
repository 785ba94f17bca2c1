/*
 * Binds the dialog_i5_main layout: a ConstraintLayout root with a QR button, a selector
 * LinearLayout, two TextInputEditText and TextInputLayout pairs, and four TextViews. inflate
 * builds the tree and passes it to bind. bind checks ten IDs in a fixed order and only then
 * creates the instance; the first ID it cannot find stops the search and is named in the exception
 * message. Each edit field and each input layout is a separate required lookup, so the layout must
 * contain all four of them.
 */
package ru.peltera.config.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

import ru.peltera.config.R;

public final class DialogI5MainBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final MaterialButton btnQrCode;

  @NonNull
  public final LinearLayout llSelector;

  @NonNull
  public final TextInputEditText tetInput;

  /**
   * A second, separate edit field under its own ID. Code has to pick tetInput or this one
   * according to the input it means.
   */
  @NonNull
  public final TextInputEditText tetInputNetworkAddress;

  @NonNull
  public final TextInputLayout tilInput;

  @NonNull
  public final TextInputLayout tilInputNetworkAddress;

  /**
   * All four TextViews that follow are required, so removing any of them from the layout makes
   * bind throw.
   */
  @NonNull
  public final TextView tvEnter;

  @NonNull
  public final TextView tvUsedNetworkAddresses;

  @NonNull
  public final TextView tvWired;

  @NonNull
  public final TextView tvWireless;

  /**
   * Takes the ten views in the same order that bind looks them up.
   */
  private DialogI5MainBinding(@NonNull ConstraintLayout rootView,
      @NonNull MaterialButton btnQrCode, @NonNull LinearLayout llSelector,
      @NonNull TextInputEditText tetInput, @NonNull TextInputEditText tetInputNetworkAddress,
      @NonNull TextInputLayout tilInput, @NonNull TextInputLayout tilInputNetworkAddress,
      @NonNull TextView tvEnter, @NonNull TextView tvUsedNetworkAddresses, @NonNull TextView tvWired,
      @NonNull TextView tvWireless) {
    this.rootView = rootView;
    this.btnQrCode = btnQrCode;
    this.llSelector = llSelector;
    this.tetInput = tetInput;
    this.tetInputNetworkAddress = tetInputNetworkAddress;
    this.tilInput = tilInput;
    this.tilInputNetworkAddress = tilInputNetworkAddress;
    this.tvEnter = tvEnter;
    this.tvUsedNetworkAddresses = tvUsedNetworkAddresses;
    this.tvWired = tvWired;
    this.tvWireless = tvWireless;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogI5MainBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogI5MainBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // When attachToParent is true, parent must be non-null, because the next step calls addView on
    // it.
    View root = inflater.inflate(R.layout.dialog_i5_main, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogI5MainBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, so a missing one can be reported by name.
    int id;
    // Ten lookups in fixed order. For example, if only tv_wired is missing, the eight lookups
    // before it succeed, the ninth breaks out, and tv_wireless is never searched for.
    missingId: {
      id = R.id.btn_qr_code;
      MaterialButton btnQrCode = ViewBindings.findChildViewById(rootView, id);
      if (btnQrCode == null) {
        break missingId;
      }

      id = R.id.ll_selector;
      LinearLayout llSelector = ViewBindings.findChildViewById(rootView, id);
      if (llSelector == null) {
        break missingId;
      }

      id = R.id.tet_input;
      TextInputEditText tetInput = ViewBindings.findChildViewById(rootView, id);
      if (tetInput == null) {
        break missingId;
      }

      id = R.id.tet_input_network_address;
      TextInputEditText tetInputNetworkAddress = ViewBindings.findChildViewById(rootView, id);
      if (tetInputNetworkAddress == null) {
        break missingId;
      }

      id = R.id.til_input;
      TextInputLayout tilInput = ViewBindings.findChildViewById(rootView, id);
      if (tilInput == null) {
        break missingId;
      }

      id = R.id.til_input_network_address;
      TextInputLayout tilInputNetworkAddress = ViewBindings.findChildViewById(rootView, id);
      if (tilInputNetworkAddress == null) {
        break missingId;
      }

      id = R.id.tv_enter;
      TextView tvEnter = ViewBindings.findChildViewById(rootView, id);
      if (tvEnter == null) {
        break missingId;
      }

      id = R.id.tv_used_network_addresses;
      TextView tvUsedNetworkAddresses = ViewBindings.findChildViewById(rootView, id);
      if (tvUsedNetworkAddresses == null) {
        break missingId;
      }

      id = R.id.tv_wired;
      TextView tvWired = ViewBindings.findChildViewById(rootView, id);
      if (tvWired == null) {
        break missingId;
      }

      id = R.id.tv_wireless;
      TextView tvWireless = ViewBindings.findChildViewById(rootView, id);
      if (tvWireless == null) {
        break missingId;
      }

      // Reached only when all ten views were found, so every field of the new instance is
      // non-null.
      return new DialogI5MainBinding((ConstraintLayout) rootView, btnQrCode, llSelector, tetInput,
          tetInputNetworkAddress, tilInput, tilInputNetworkAddress, tvEnter,
          tvUsedNetworkAddresses, tvWired, tvWireless);
    }
    // Turns the failed id into its full resource name, so the message names the missing view
    // rather than a bare integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
