/*
 * Gives typed access to the tarirovka_table_change_row_dialog layout: a LinearLayout root with two
 * EditText inputs and four TextViews. inflate builds the hierarchy and hands its root to bind.
 * bind finds the six children by id in a fixed order and returns the holder or throws, naming the
 * first one missing.
 */
package ru.peltera.config.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ru.peltera.config.R;

public final class TarirovkaTableChangeRowDialogBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * No field in this binding is nullable, so a layout lacking any of the six ids makes bind throw.
   */
  @NonNull
  public final EditText etLevel;

  @NonNull
  public final EditText etLitrs;

  @NonNull
  public final TextView tvErrorEnterPassword;

  @NonNull
  public final TextView tvErrorLevel;

  @NonNull
  public final TextView tvHintLevel;

  @NonNull
  public final TextView tvHintLitrs;

  private TarirovkaTableChangeRowDialogBinding(@NonNull LinearLayout rootView,
      @NonNull EditText etLevel, @NonNull EditText etLitrs,
      @NonNull TextView tvErrorEnterPassword, @NonNull TextView tvErrorLevel,
      @NonNull TextView tvHintLevel, @NonNull TextView tvHintLitrs) {
    this.rootView = rootView;
    this.etLevel = etLevel;
    this.etLitrs = etLitrs;
    this.tvErrorEnterPassword = tvErrorEnterPassword;
    this.tvErrorLevel = tvErrorLevel;
    this.tvHintLevel = tvHintLevel;
    this.tvHintLitrs = tvHintLitrs;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static TarirovkaTableChangeRowDialogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TarirovkaTableChangeRowDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false, so inflate returns the layout root itself rather than parent, which
    // is what bind needs.
    View root = inflater.inflate(R.layout.tarirovka_table_change_row_dialog, parent, false);
    // parent must be non-null when attachToParent is true, because addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TarirovkaTableChangeRowDialogBinding bind(@NonNull View rootView) {
    // On a missing required view, id holds its resource id when leaving the block.
    int id;
    // Lookups run from et_level to tv_hint_litrs, and id tracks the current one. If et_litrs and
    // tv_hint_level are both absent, the break at et_litrs means only et_litrs is reported.
    missingId: {
      id = R.id.et_level;
      EditText etLevel = ViewBindings.findChildViewById(rootView, id);
      if (etLevel == null) {
        break missingId;
      }

      id = R.id.et_litrs;
      EditText etLitrs = ViewBindings.findChildViewById(rootView, id);
      if (etLitrs == null) {
        break missingId;
      }

      id = R.id.tv_error_enter_password;
      TextView tvErrorEnterPassword = ViewBindings.findChildViewById(rootView, id);
      if (tvErrorEnterPassword == null) {
        break missingId;
      }

      id = R.id.tv_error_level;
      TextView tvErrorLevel = ViewBindings.findChildViewById(rootView, id);
      if (tvErrorLevel == null) {
        break missingId;
      }

      id = R.id.tv_hint_level;
      TextView tvHintLevel = ViewBindings.findChildViewById(rootView, id);
      if (tvHintLevel == null) {
        break missingId;
      }

      id = R.id.tv_hint_litrs;
      TextView tvHintLitrs = ViewBindings.findChildViewById(rootView, id);
      if (tvHintLitrs == null) {
        break missingId;
      }

      // The cast requires a LinearLayout root; any other root type throws ClassCastException.
      return new TarirovkaTableChangeRowDialogBinding((LinearLayout) rootView, etLevel, etLitrs,
          tvErrorEnterPassword, tvErrorLevel, tvHintLevel, tvHintLitrs);
    }
    // Reached only through a break; getResourceName gives the package:type/entry name of the
    // stored id for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
