/*
 * Binds the dialog_i5_du layout, whose root and three bound children are all LinearLayouts. The
 * layout is inflated first; then bind finds the three children in a fixed order and stores them in
 * final fields. If any child is missing, bind throws with the resource name of the first one it
 * could not find.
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

import ru.peltera.config.R;

public final class DialogI5DuBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Typed as a LinearLayout, so any click handling or other behavior has to be attached by
   * whichever code uses this binding.
   */
  @NonNull
  public final LinearLayout llChooseFromFile;

  @NonNull
  public final LinearLayout llExecuteCalibration;

  @NonNull
  public final LinearLayout llWriteManually;

  private DialogI5DuBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout llChooseFromFile, @NonNull LinearLayout llExecuteCalibration,
      @NonNull LinearLayout llWriteManually) {
    this.rootView = rootView;
    this.llChooseFromFile = llChooseFromFile;
    this.llExecuteCalibration = llExecuteCalibration;
    this.llWriteManually = llWriteManually;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogI5DuBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogI5DuBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent supplies layout params only. It is added to only when attachToParent is true, and in
    // that case it must be non-null.
    View root = inflater.inflate(R.layout.dialog_i5_du, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogI5DuBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, so a missing one can be reported by name.
    int id;
    // Each step sets id before it searches, so at any break id names the view that was just not
    // found.
    missingId: {
      id = R.id.ll_choose_from_file;
      LinearLayout llChooseFromFile = ViewBindings.findChildViewById(rootView, id);
      if (llChooseFromFile == null) {
        break missingId;
      }

      id = R.id.ll_execute_calibration;
      LinearLayout llExecuteCalibration = ViewBindings.findChildViewById(rootView, id);
      if (llExecuteCalibration == null) {
        break missingId;
      }

      id = R.id.ll_write_manually;
      LinearLayout llWriteManually = ViewBindings.findChildViewById(rootView, id);
      if (llWriteManually == null) {
        break missingId;
      }

      // The root is cast rather than looked up: it is the very view passed in, and only the three
      // children were searched for.
      return new DialogI5DuBinding((LinearLayout) rootView, llChooseFromFile, llExecuteCalibration,
          llWriteManually);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
