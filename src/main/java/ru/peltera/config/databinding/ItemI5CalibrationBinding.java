/*
 * Binds one calibration row by looking up its two edit fields under the inflated root. inflate
 * always inflates detached and adds the root to the parent itself when asked. It then hands off to
 * bind, which either returns a binding with both views found or throws, naming the first id it
 * could not find.
 */
package ru.peltera.config.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ru.peltera.config.R;

/**
 * Binding for item_i5_calibration, one row of a calibration table: the level and its step (volume).
 */
public final class ItemI5CalibrationBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final EditText etLevel;

  @NonNull
  public final EditText etStep;

  private ItemI5CalibrationBinding(@NonNull LinearLayout rootView, @NonNull EditText etLevel, @NonNull EditText etStep) {
    this.rootView = rootView;
    this.etLevel = etLevel;
    this.etStep = etStep;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemI5CalibrationBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemI5CalibrationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false here and adding the view below keeps the return value the new root rather than
    // the parent.
    View root = inflater.inflate(R.layout.item_i5_calibration, parent, false);
    if (attachToParent) {
      // parent must be non-null when attachToParent is true, or this call throws
      // NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemI5CalibrationBinding bind(@NonNull View rootView) {
    int id;
    // The labeled block lets each failed lookup break out with id still holding the view that was
    // not found.
    missingId: {
      id = R.id.et_level;
      EditText etLevel = ViewBindings.findChildViewById(rootView, id);
      if (etLevel == null) {
        break missingId;
      }

      id = R.id.et_step;
      EditText etStep = ViewBindings.findChildViewById(rootView, id);
      if (etStep == null) {
        break missingId;
      }

      // The cast requires the layout's root to be a LinearLayout; any other root type throws
      // ClassCastException.
      return new ItemI5CalibrationBinding((LinearLayout) rootView, etLevel, etStep);
    }
    // getResourceName turns the numeric id into its full resource name for the error message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
