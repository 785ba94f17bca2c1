/*
 * Holds typed references to the views of the view_td_level_progress_container_new layout, so
 * callers can reach them without their own lookups. Either inflate overload builds the view tree
 * and passes its root to bind. bind looks up each required child by id and throws at the first one
 * that is missing. Otherwise it hands every reference to the private constructor, so a binding
 * that exists always holds a full set of views.
 */
package ru.peltera.config.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ru.peltera.config.R;
import ru.peltera.config.ui.custom_view.WaveProgressView;

public final class ViewTdLevelProgressContainerNewBinding implements ViewBinding {
  /**
   * Set once by the constructor and exposed only through getRoot; it is the same object as
   * mainContainer.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final WaveProgressView fuelProgressBar;

  @NonNull
  public final ProgressBar fuelProgressLine;

  @NonNull
  public final ImageView ivTdHead;

  @NonNull
  public final ImageView ivTdMeasuringScale;

  @NonNull
  public final ImageView ivTdPipe;

  /**
   * Not found by id: bind casts the root view itself, so this field and getRoot() return the same
   * ConstraintLayout.
   */
  @NonNull
  public final ConstraintLayout mainContainer;

  @NonNull
  public final TextView tvEmpty;

  @NonNull
  public final TextView tvFull;

  private ViewTdLevelProgressContainerNewBinding(@NonNull ConstraintLayout rootView,
      @NonNull WaveProgressView fuelProgressBar, @NonNull ProgressBar fuelProgressLine,
      @NonNull ImageView ivTdHead, @NonNull ImageView ivTdMeasuringScale,
      @NonNull ImageView ivTdPipe, @NonNull ConstraintLayout mainContainer,
      @NonNull TextView tvEmpty, @NonNull TextView tvFull) {
    this.rootView = rootView;
    this.fuelProgressBar = fuelProgressBar;
    this.fuelProgressLine = fuelProgressLine;
    this.ivTdHead = ivTdHead;
    this.ivTdMeasuringScale = ivTdMeasuringScale;
    this.ivTdPipe = ivTdPipe;
    this.mainContainer = mainContainer;
    this.tvEmpty = tvEmpty;
    this.tvFull = tvFull;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewTdLevelProgressContainerNewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewTdLevelProgressContainerNewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflates without attaching, so the new root is returned rather than the parent; a
    // given parent still supplies layout params for the root.
    View root = inflater.inflate(R.layout.view_td_level_progress_container_new, parent, false);
    // parent must be non-null when attachToParent is true, because addView is called on it
    // directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewTdLevelProgressContainerNewBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    // id is set before each search, so a break leaves it holding the first view not found. Lookups
    // run in a fixed order; if both iv_td_head and tv_full are absent, the error names iv_td_head.
    missingId: {
      id = R.id.fuel_progress_bar;
      WaveProgressView fuelProgressBar = ViewBindings.findChildViewById(rootView, id);
      if (fuelProgressBar == null) {
        break missingId;
      }

      id = R.id.fuel_progress_line;
      ProgressBar fuelProgressLine = ViewBindings.findChildViewById(rootView, id);
      if (fuelProgressLine == null) {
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

      // Requires the layout root to be a ConstraintLayout, or a ClassCastException is thrown here,
      // after the first five lookups have passed.
      ConstraintLayout mainContainer = (ConstraintLayout) rootView;

      id = R.id.tv_empty;
      TextView tvEmpty = ViewBindings.findChildViewById(rootView, id);
      if (tvEmpty == null) {
        break missingId;
      }

      id = R.id.tv_full;
      TextView tvFull = ViewBindings.findChildViewById(rootView, id);
      if (tvFull == null) {
        break missingId;
      }

      return new ViewTdLevelProgressContainerNewBinding((ConstraintLayout) rootView,
          fuelProgressBar, fuelProgressLine, ivTdHead, ivTdMeasuringScale, ivTdPipe, mainContainer,
          tvEmpty, tvFull);
    }
    // Reached only through a break; getResourceName turns the numeric id into its full resource
    // name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
