/*
 * Collects the two password edit texts of the create-password dialog and their two TextInputLayout
 * wrappers under a LinearLayout root. Every factory path ends in bind. bind requires all four
 * views and reports the first absent one in lookup order, so callers either get a binding with
 * every field set or an exception.
 */
package ru.peltera.config.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

import ru.peltera.config.R;

/**
 * Binding for password_control_create_password_dialog: the password and its repetition.
 */
public final class PasswordControlCreatePasswordDialogBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextInputEditText etEnterPassword;

  @NonNull
  public final TextInputEditText etRepeatPassword;

  /**
   * bind finds this wrapper and the edit texts separately from the root, so nothing checks that
   * one sits inside the other.
   */
  @NonNull
  public final TextInputLayout tilPassword;

  @NonNull
  public final TextInputLayout tilRepeatPassword;

  private PasswordControlCreatePasswordDialogBinding(@NonNull LinearLayout rootView, @NonNull TextInputEditText etEnterPassword, @NonNull TextInputEditText etRepeatPassword, @NonNull TextInputLayout tilPassword, @NonNull TextInputLayout tilRepeatPassword) {
    this.rootView = rootView;
    this.etEnterPassword = etEnterPassword;
    this.etRepeatPassword = etRepeatPassword;
    this.tilPassword = tilPassword;
    this.tilRepeatPassword = tilRepeatPassword;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PasswordControlCreatePasswordDialogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PasswordControlCreatePasswordDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The root is inflated detached and added only when attachToParent is true. That case needs a
    // non-null parent, or addView throws.
    View root = inflater.inflate(R.layout.password_control_create_password_dialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PasswordControlCreatePasswordDialogBinding bind(@NonNull View rootView) {
    int id;
    // The order is enter field, repeat field, then the two wrappers. With only til_password
    // missing, both edit texts are found first and the exception names til_password.
    missingId: {
      id = R.id.et_enter_password;
      TextInputEditText etEnterPassword = ViewBindings.findChildViewById(rootView, id);
      if (etEnterPassword == null) {
        break missingId;
      }

      id = R.id.et_repeat_password;
      TextInputEditText etRepeatPassword = ViewBindings.findChildViewById(rootView, id);
      if (etRepeatPassword == null) {
        break missingId;
      }

      id = R.id.til_password;
      TextInputLayout tilPassword = ViewBindings.findChildViewById(rootView, id);
      if (tilPassword == null) {
        break missingId;
      }

      id = R.id.til_repeat_password;
      TextInputLayout tilRepeatPassword = ViewBindings.findChildViewById(rootView, id);
      if (tilRepeatPassword == null) {
        break missingId;
      }

      // The cast throws ClassCastException unless the root is a LinearLayout.
      return new PasswordControlCreatePasswordDialogBinding((LinearLayout) rootView, etEnterPassword, etRepeatPassword, tilPassword, tilRepeatPassword);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
