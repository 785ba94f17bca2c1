/*
 * Binds a ConstraintLayout layout holding a progress bar and three images, and exposes the root
 * twice: through getRoot and as the mainContainer field. inflate turns the resource into a view
 * tree and passes it to bind. bind looks up the four child ids in order and stops at the first
 * absent one with a NullPointerException carrying its resource name. Otherwise it casts the root
 * once for the root field and once for mainContainer.
 */
package ru.peltera.config.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ru.peltera.config.R;

public final class ViewTdLevelProgressContainerBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ProgressBar fuelProgressBar;

  @NonNull
  public final ImageView ivTdHead;

  @NonNull
  public final ImageView ivTdMeasuringScale;

  @NonNull
  public final ImageView ivTdPipe;

  /**
   * Refers to the same ConstraintLayout as rootView; it is set from the root by a cast, not found
   * by id.
   */
  @NonNull
  public final ConstraintLayout mainContainer;

  private ViewTdLevelProgressContainerBinding(@NonNull ConstraintLayout rootView,
      @NonNull ProgressBar fuelProgressBar, @NonNull ImageView ivTdHead,
      @NonNull ImageView ivTdMeasuringScale, @NonNull ImageView ivTdPipe,
      @NonNull ConstraintLayout mainContainer) {
    this.rootView = rootView;
    this.fuelProgressBar = fuelProgressBar;
    this.ivTdHead = ivTdHead;
    this.ivTdMeasuringScale = ivTdMeasuringScale;
    this.ivTdPipe = ivTdPipe;
    this.mainContainer = mainContainer;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewTdLevelProgressContainerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewTdLevelProgressContainerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // A null parent is allowed here only when attachToParent is false; otherwise the addView call
    // below throws.
    View root = inflater.inflate(R.layout.view_td_level_progress_container, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewTdLevelProgressContainerBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, so the error names the first one missing.
    int id;
    missingId: {
      // Children are checked in declaration order. Example: with both fuel_progress_bar and
      // iv_td_pipe missing, only fuel_progress_bar appears in the error.
      id = R.id.fuel_progress_bar;
      ProgressBar fuelProgressBar = ViewBindings.findChildViewById(rootView, id);
      if (fuelProgressBar == null) {
        break missingId;
      }

      id = R.id.iv_td_head;
      ImageView ivTdHead = ViewBindings.findChildViewById(rootView, id);
      if (ivTdHead == null) {
        break missingId;
      }

      id = R.id.iv_td_measuring_scale;
      ImageView ivTdMeasuringScale = ViewBindings.findChildViewById(rootView, id);
      if (ivTdMeasuringScale == null) {
        break missingId;
      }

      id = R.id.iv_td_pipe;
      ImageView ivTdPipe = ViewBindings.findChildViewById(rootView, id);
      if (ivTdPipe == null) {
        break missingId;
      }

      // Runs after all four lookups, so a root that is not a ConstraintLayout fails with
      // ClassCastException only once every child has been found.
      ConstraintLayout mainContainer = (ConstraintLayout) rootView;

      return new ViewTdLevelProgressContainerBinding((ConstraintLayout) rootView, fuelProgressBar,
          ivTdHead, ivTdMeasuringScale, ivTdPipe, mainContainer);
    }
    // Converts the stored numeric id into a readable name for the message; this requires the id to
    // be defined in the root's resources.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
