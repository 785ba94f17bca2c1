/*
 * Holds typed references to the text input field and its surrounding TextInputLayout inside the
 * dialog_with_title_edittext_error_message layout, whose root is a FrameLayout. inflate produces
 * the root view and hands it to bind, which returns an instance only when both children are found
 * under that root and otherwise throws.
 */
package ru.peltera.config.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

import ru.peltera.config.R;

public final class DialogWithTitleEdittextErrorMessageBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final TextInputEditText tetInput;

  @NonNull
  public final TextInputLayout tilInput;

  private DialogWithTitleEdittextErrorMessageBinding(@NonNull FrameLayout rootView,
      @NonNull TextInputEditText tetInput, @NonNull TextInputLayout tilInput) {
    this.rootView = rootView;
    this.tetInput = tetInput;
    this.tilInput = tilInput;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogWithTitleEdittextErrorMessageBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogWithTitleEdittextErrorMessageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With attachToRoot false the inflater still uses parent for layout params but returns the
    // inflated root, so bind sees the FrameLayout rather than parent.
    View root = inflater.inflate(R.layout.dialog_with_title_edittext_error_message, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogWithTitleEdittextErrorMessageBinding bind(@NonNull View rootView) {
    // Each required child view is looked up in turn; the first missing one is reported by its ID.
    int id;
    // If tet_input exists but til_input does not, the break leaves id as R.id.til_input, and the
    // message ends with that ID's full resource name in the package:type/entry form that
    // getResourceName returns.
    missingId: {
      id = R.id.tet_input;
      TextInputEditText tetInput = ViewBindings.findChildViewById(rootView, id);
      if (tetInput == null) {
        break missingId;
      }

      id = R.id.til_input;
      TextInputLayout tilInput = ViewBindings.findChildViewById(rootView, id);
      if (tilInput == null) {
        break missingId;
      }

      // rootView must itself be a FrameLayout; any other root type makes this cast throw
      // ClassCastException.
      return new DialogWithTitleEdittextErrorMessageBinding((FrameLayout) rootView, tetInput,
          tilInput);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
