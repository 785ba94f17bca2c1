/*
 * Binds a layout whose root is a TextInputLayout holding a TextInputEditText, giving callers typed
 * access to both. The inflate overloads delegate to bind, which checks the single required child
 * id and throws a NullPointerException naming it if that child is absent. The root is not looked
 * up by id; it is taken from the passed view by a cast.
 */
package ru.peltera.config.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

import ru.peltera.config.R;

public final class ViewPasswordControlForScreenAllFormatDataBinding implements ViewBinding {
  @NonNull
  private final TextInputLayout rootView;

  @NonNull
  public final TextInputEditText etPassword;

  @NonNull
  public final TextInputLayout tilPassword;

  private ViewPasswordControlForScreenAllFormatDataBinding(@NonNull TextInputLayout rootView,
      @NonNull TextInputEditText etPassword, @NonNull TextInputLayout tilPassword) {
    this.rootView = rootView;
    this.etPassword = etPassword;
    this.tilPassword = tilPassword;
  }

  @Override
  @NonNull
  public TextInputLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewPasswordControlForScreenAllFormatDataBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewPasswordControlForScreenAllFormatDataBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params here. Attachment happens in the next step, and a null
    // parent with attachToParent true throws there.
    View root = inflater.inflate(R.layout.view_password_control_for_screen_all_format_data, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewPasswordControlForScreenAllFormatDataBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.et_password;
      TextInputEditText etPassword = ViewBindings.findChildViewById(rootView, id);
      if (etPassword == null) {
        break missingId;
      }

      // Filled from the root by a cast rather than by id, so tilPassword and getRoot return the
      // same object. A root of another class fails with ClassCastException.
      TextInputLayout tilPassword = (TextInputLayout) rootView;

      return new ViewPasswordControlForScreenAllFormatDataBinding((TextInputLayout) rootView,
          etPassword, tilPassword);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
