/*
 * Binds the dialog_enter_lls_network_address layout: a LinearLayout root, a TextView, and a
 * container that is wrapped as a ViewPasswordControlForScreenBinding. inflate builds the view tree
 * and passes it to bind. bind looks up both IDs in order and either returns a finished, unchanging
 * instance or throws, naming the first ID it could not find.
 */
package ru.peltera.config.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ru.peltera.config.R;

public final class DialogEnterLlsNetworkAddressBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Holds the binding built over the container_input_text view, not the view itself.
   */
  @NonNull
  public final ViewPasswordControlForScreenBinding containerInputText;

  @NonNull
  public final TextView tvUsedAddresses;

  private DialogEnterLlsNetworkAddressBinding(@NonNull LinearLayout rootView,
      @NonNull ViewPasswordControlForScreenBinding containerInputText,
      @NonNull TextView tvUsedAddresses) {
    this.rootView = rootView;
    this.containerInputText = containerInputText;
    this.tvUsedAddresses = tvUsedAddresses;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogEnterLlsNetworkAddressBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogEnterLlsNetworkAddressBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // When attachToParent is true, parent must be non-null, since addView is called on it directly
    // below.
    View root = inflater.inflate(R.layout.dialog_enter_lls_network_address, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogEnterLlsNetworkAddressBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, so a missing one can be reported by name.
    int id;
    missingId: {
      id = R.id.container_input_text;
      View containerInputText = ViewBindings.findChildViewById(rootView, id);
      if (containerInputText == null) {
        break missingId;
      }
      // The wrapping happens only after the null check, so the nested bind is never given null.
      ViewPasswordControlForScreenBinding binding_containerInputText = ViewPasswordControlForScreenBinding.bind(containerInputText);

      id = R.id.tv_used_addresses;
      TextView tvUsedAddresses = ViewBindings.findChildViewById(rootView, id);
      if (tvUsedAddresses == null) {
        break missingId;
      }

      return new DialogEnterLlsNetworkAddressBinding((LinearLayout) rootView,
          binding_containerInputText, tvUsedAddresses);
    }
    // Names whichever ID id held at the break: container_input_text if the first lookup failed,
    // otherwise tv_used_addresses.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
