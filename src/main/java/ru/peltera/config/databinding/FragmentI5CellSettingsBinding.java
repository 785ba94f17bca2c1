/*
 * Holds typed references to the views of the fragment_i5_cell_settings layout, whose root is a
 * ConstraintLayout. Six of its ten looked-up views are includes, and each is wrapped in its own
 * nested binding. Both inflate methods end in bind, which walks the ids in a fixed order, wraps
 * each include as soon as it is found, and throws a NullPointerException naming the first id that
 * is missing.
 */
package ru.peltera.config.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ru.peltera.config.R;

/**
 * Every field is final and assigned once by the private constructor that bind calls.
 */
public final class FragmentI5CellSettingsBinding implements ViewBinding {
  /**
   * Private and exposed through getRoot as the ConstraintLayout that bind cast it to.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ViewActionbarBinding containerActionbar;

  /**
   * Nested binding for the included progress bar view, created during bind like the other
   * includes.
   */
  @NonNull
  public final ViewProgressBarBinding containerProgressBar;

  @NonNull
  public final Guideline guideline10;

  @NonNull
  public final Guideline guideline90;

  @NonNull
  public final Guideline guidelineHorizontal30;

  @NonNull
  public final Guideline guidelineHorizontal80;

  /**
   * The four fields from here on each hold a different nested binding type, each bound to its own
   * included view.
   */
  @NonNull
  public final ViewI5SensorsDuBinding iDu;

  @NonNull
  public final ViewI5SensorsTdBinding iTdTw;

  @NonNull
  public final ViewI5SensorsThBinding iTh;

  @NonNull
  public final ViewI5SensorWiredBinding iWired;

  /**
   * Private, so the only way to get an instance is through bind.
   */
  private FragmentI5CellSettingsBinding(@NonNull ConstraintLayout rootView,
      @NonNull ViewActionbarBinding containerActionbar,
      @NonNull ViewProgressBarBinding containerProgressBar, @NonNull Guideline guideline10,
      @NonNull Guideline guideline90, @NonNull Guideline guidelineHorizontal30,
      @NonNull Guideline guidelineHorizontal80, @NonNull ViewI5SensorsDuBinding iDu,
      @NonNull ViewI5SensorsTdBinding iTdTw, @NonNull ViewI5SensorsThBinding iTh,
      @NonNull ViewI5SensorWiredBinding iWired) {
    this.rootView = rootView;
    this.containerActionbar = containerActionbar;
    this.containerProgressBar = containerProgressBar;
    this.guideline10 = guideline10;
    this.guideline90 = guideline90;
    this.guidelineHorizontal30 = guidelineHorizontal30;
    this.guidelineHorizontal80 = guidelineHorizontal80;
    this.iDu = iDu;
    this.iTdTw = iTdTw;
    this.iTh = iTh;
    this.iWired = iWired;
  }

  /**
   * Overrides ViewBinding's getRoot with the narrower ConstraintLayout type.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * No parent is given, so the inflated root gets no parent layout params and is not attached.
   */
  @NonNull
  public static FragmentI5CellSettingsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentI5CellSettingsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps the inflated layout root as the return value, which is what bind casts;
    // the parent only supplies layout params.
    View root = inflater.inflate(R.layout.fragment_i5_cell_settings, parent, false);
    // Attached by hand, so a true flag requires a non-null parent.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentI5CellSettingsBinding bind(@NonNull View rootView) {
    // On the first missing view, break out with its id for the error message.
    int id;
    // Each lookup writes id first, so a break leaves the failing id in place for the message
    // below.
    missingId: {
      id = R.id.container_actionbar;
      View containerActionbar = ViewBindings.findChildViewById(rootView, id);
      if (containerActionbar == null) {
        break missingId;
      }
      ViewActionbarBinding binding_containerActionbar = ViewActionbarBinding.bind(containerActionbar);

      id = R.id.container_progress_bar;
      View containerProgressBar = ViewBindings.findChildViewById(rootView, id);
      if (containerProgressBar == null) {
        break missingId;
      }
      // Each include binding is built as soon as its view is found, before the later lookups. If
      // i_th is missing, for example, the action bar, progress bar, iDu and iTdTw bindings already
      // exist and are dropped when the exception is thrown.
      ViewProgressBarBinding binding_containerProgressBar = ViewProgressBarBinding.bind(containerProgressBar);

      id = R.id.guideline_10;
      Guideline guideline10 = ViewBindings.findChildViewById(rootView, id);
      if (guideline10 == null) {
        break missingId;
      }

      id = R.id.guideline_90;
      Guideline guideline90 = ViewBindings.findChildViewById(rootView, id);
      if (guideline90 == null) {
        break missingId;
      }

      id = R.id.guideline_horizontal_30;
      Guideline guidelineHorizontal30 = ViewBindings.findChildViewById(rootView, id);
      if (guidelineHorizontal30 == null) {
        break missingId;
      }

      id = R.id.guideline_horizontal_80;
      Guideline guidelineHorizontal80 = ViewBindings.findChildViewById(rootView, id);
      if (guidelineHorizontal80 == null) {
        break missingId;
      }

      id = R.id.i_du;
      View iDu = ViewBindings.findChildViewById(rootView, id);
      if (iDu == null) {
        break missingId;
      }
      ViewI5SensorsDuBinding binding_iDu = ViewI5SensorsDuBinding.bind(iDu);

      id = R.id.i_td_tw;
      View iTdTw = ViewBindings.findChildViewById(rootView, id);
      if (iTdTw == null) {
        break missingId;
      }
      ViewI5SensorsTdBinding binding_iTdTw = ViewI5SensorsTdBinding.bind(iTdTw);

      id = R.id.i_th;
      View iTh = ViewBindings.findChildViewById(rootView, id);
      if (iTh == null) {
        break missingId;
      }
      ViewI5SensorsThBinding binding_iTh = ViewI5SensorsThBinding.bind(iTh);

      id = R.id.i_wired;
      View iWired = ViewBindings.findChildViewById(rootView, id);
      if (iWired == null) {
        break missingId;
      }
      // Last include; the constructor runs only after this binding is built.
      ViewI5SensorWiredBinding binding_iWired = ViewI5SensorWiredBinding.bind(iWired);

      // Throws ClassCastException if the view passed to bind is not a ConstraintLayout.
      return new FragmentI5CellSettingsBinding((ConstraintLayout) rootView,
          binding_containerActionbar, binding_containerProgressBar, guideline10, guideline90,
          guidelineHorizontal30, guidelineHorizontal80, binding_iDu, binding_iTdTw, binding_iTh,
          binding_iWired);
    }
    // Converts the failing id into its resource name so the exception text identifies the view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
