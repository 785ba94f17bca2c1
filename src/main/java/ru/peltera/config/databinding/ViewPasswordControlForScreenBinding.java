/*
 * Gives typed access to a password field layout: a TextInputLayout root and the TextInputEditText
 * inside it. Inflation goes through inflate, which always ends in bind. bind requires the
 * et_password id below the root and otherwise throws a NullPointerException carrying the resource
 * name.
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

public final class ViewPasswordControlForScreenBinding implements ViewBinding {
  @NonNull
  private final TextInputLayout rootView;

  @NonNull
  public final TextInputEditText etPassword;

  @NonNull
  public final TextInputLayout tilPassword;

  private ViewPasswordControlForScreenBinding(@NonNull TextInputLayout rootView,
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
  public static ViewPasswordControlForScreenBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewPasswordControlForScreenBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is kept out of inflation so this call returns the layout's own root rather than
    // the parent.
    View root = inflater.inflate(R.layout.view_password_control_for_screen, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewPasswordControlForScreenBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.et_password;
      // The lookup searches beneath the root, which is why the root's own TextInputLayout is cast
      // in the next step instead of being found here.
      TextInputEditText etPassword = ViewBindings.findChildViewById(rootView, id);
      if (etPassword == null) {
        break missingId;
      }

      // tilPassword and the private rootView end up as one object, so changes through either
      // affect the same widget.
      TextInputLayout tilPassword = (TextInputLayout) rootView;

      return new ViewPasswordControlForScreenBinding((TextInputLayout) rootView, etPassword,
          tilPassword);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
