/*
 * Gives typed access to the fragment_i5_window_cell layout, whose root is a NestedScrollView
 * holding four guidelines, an IndicatorView, two expandable card includes and a title. bind looks
 * the children up in order, wraps each card in its own binding, and builds the instance through
 * the private constructor. Unlike the other IDs, the 40 and 60 guidelines may be absent, so those
 * two fields can be null and callers must check them before use.
 */
package ru.peltera.config.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.Guideline;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ru.peltera.config.R;
import ru.peltera.config.ui.custom_view.IndicatorView;

public final class FragmentI5WindowCellBinding implements ViewBinding {
  @NonNull
  private final NestedScrollView rootView;

  /**
   * Null when the inflated layout has no gl_vertical_40; bind does not treat that as an error.
   */
  @Nullable
  public final Guideline glVertical40;

  @NonNull
  public final Guideline glVertical5;

  @Nullable
  public final Guideline glVertical60;

  @NonNull
  public final Guideline glVertical95;

  @NonNull
  public final IndicatorView indicator;

  /**
   * Nested binding for the mode card include, created from the include's root during bind.
   */
  @NonNull
  public final CardI5WindowModeExpandableBinding layoutModes;

  @NonNull
  public final CardI5SensorsExpandableBinding layoutSensors;

  @NonNull
  public final TextView tvTitle;

  private FragmentI5WindowCellBinding(@NonNull NestedScrollView rootView,
      @Nullable Guideline glVertical40, @NonNull Guideline glVertical5,
      @Nullable Guideline glVertical60, @NonNull Guideline glVertical95,
      @NonNull IndicatorView indicator, @NonNull CardI5WindowModeExpandableBinding layoutModes,
      @NonNull CardI5SensorsExpandableBinding layoutSensors, @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.glVertical40 = glVertical40;
    this.glVertical5 = glVertical5;
    this.glVertical60 = glVertical60;
    this.glVertical95 = glVertical95;
    this.indicator = indicator;
    this.layoutModes = layoutModes;
    this.layoutSensors = layoutSensors;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public NestedScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentI5WindowCellBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentI5WindowCellBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The root comes back detached. Attaching, when asked for, is done by hand so bind still
    // receives the NestedScrollView.
    View root = inflater.inflate(R.layout.fragment_i5_window_cell, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentI5WindowCellBinding bind(@NonNull View rootView) {
    // A missing required view breaks out of the block and is reported by its ID.
    // The 40 and 60 guidelines are optional and may be null.
    int id;
    missingId: {
      // Looked up without assigning id, so an absent guideline leaves id unchanged and never
      // becomes the reported name.
      Guideline glVertical40 = ViewBindings.findChildViewById(rootView, R.id.gl_vertical_40);

      // With gl_vertical_40 absent, bind simply continues here. With gl_vertical_5 absent, it
      // breaks and the message names gl_vertical_5.
      id = R.id.gl_vertical_5;
      Guideline glVertical5 = ViewBindings.findChildViewById(rootView, id);
      if (glVertical5 == null) {
        break missingId;
      }

      Guideline glVertical60 = ViewBindings.findChildViewById(rootView, R.id.gl_vertical_60);

      id = R.id.gl_vertical_95;
      Guideline glVertical95 = ViewBindings.findChildViewById(rootView, id);
      if (glVertical95 == null) {
        break missingId;
      }

      id = R.id.indicator;
      IndicatorView indicator = ViewBindings.findChildViewById(rootView, id);
      if (indicator == null) {
        break missingId;
      }

      id = R.id.layout_modes;
      View layoutModes = ViewBindings.findChildViewById(rootView, id);
      if (layoutModes == null) {
        break missingId;
      }
      // Each card include is bound only after its own null check, modes before sensors.
      CardI5WindowModeExpandableBinding binding_layoutModes = CardI5WindowModeExpandableBinding.bind(layoutModes);

      id = R.id.layout_sensors;
      View layoutSensors = ViewBindings.findChildViewById(rootView, id);
      if (layoutSensors == null) {
        break missingId;
      }
      CardI5SensorsExpandableBinding binding_layoutSensors = CardI5SensorsExpandableBinding.bind(layoutSensors);

      id = R.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // A root that is not a NestedScrollView fails this cast with ClassCastException after all
      // required lookups succeed.
      return new FragmentI5WindowCellBinding((NestedScrollView) rootView, glVertical40, glVertical5,
          glVertical60, glVertical95, indicator, binding_layoutModes, binding_layoutSensors,
          tvTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
