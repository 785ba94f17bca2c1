/*
 * Binds the password field of the enter-password dialog and its TextInputLayout wrapper under a
 * LinearLayout root. Both inflate overloads create the root detached, attach it only on request,
 * and pass it to bind. bind fails with the name of the first view it cannot find.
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
 * Binding for password_control_enter_password_dialog: the sensor password field.
 */
public final class PasswordControlEnterPasswordDialogBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextInputEditText etEnterPassword;

  /**
   * The wrapper is looked up from the root on its own, not through etEnterPassword, so bind does
   * not check that they are nested.
   */
  @NonNull
  public final TextInputLayout tilPassword;

  private PasswordControlEnterPasswordDialogBinding(@NonNull LinearLayout rootView, @NonNull TextInputEditText etEnterPassword, @NonNull TextInputLayout tilPassword) {
    this.rootView = rootView;
    this.etEnterPassword = etEnterPassword;
    this.tilPassword = tilPassword;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PasswordControlEnterPasswordDialogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PasswordControlEnterPasswordDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With attachToParent true, the parent must be non-null, because it is used at addView.
    View root = inflater.inflate(R.layout.password_control_enter_password_dialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PasswordControlEnterPasswordDialogBinding bind(@NonNull View rootView) {
    int id;
    // The edit text is checked before the wrapper. If both are missing, the message names
    // et_enter_password.
    missingId: {
      id = R.id.et_enter_password;
      TextInputEditText etEnterPassword = ViewBindings.findChildViewById(rootView, id);
      if (etEnterPassword == null) {
        break missingId;
      }

      id = R.id.til_password;
      TextInputLayout tilPassword = ViewBindings.findChildViewById(rootView, id);
      if (tilPassword == null) {
        break missingId;
      }

      return new PasswordControlEnterPasswordDialogBinding((LinearLayout) rootView, etEnterPassword, tilPassword);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
