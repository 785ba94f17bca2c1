/*
 * Binds the views of the ble_logger_fragment layout to typed fields, including two NumberPicker
 * views from the com.shawnlin.numberpicker library and nested bindings for the two included
 * containers. inflate builds the tree and delegates to bind. bind checks the required ids in a
 * fixed order and throws NullPointerException naming the first one that is missing. The barrier is
 * looked up without that check, so it is the only field a returned binding may hold as null.
 */
package ru.peltera.config.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.Barrier;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;
import com.shawnlin.numberpicker.NumberPicker;

import ru.peltera.config.R;

public final class BleLoggerFragmentBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final View actionBarShadow;

  /**
   * The only nullable field: it is null whenever the bound tree lacks barrier_btns_get, so callers
   * must null-check it before use.
   */
  @Nullable
  public final Barrier barrierBtnsGet;

  @NonNull
  public final MaterialButton btnGetAllLog;

  @NonNull
  public final MaterialButton btnGetLog;

  @NonNull
  public final MaterialButton btnRemoveAll;

  @NonNull
  public final ViewActionbarBinding containerActionbar;

  @NonNull
  public final ViewProgressBarBinding containerProgressBar;

  @NonNull
  public final Guideline guidelineBottom;

  @NonNull
  public final Guideline guidelineEnd;

  @NonNull
  public final Guideline guidelineStart;

  @NonNull
  public final NumberPicker numberPickerDays;

  @NonNull
  public final NumberPicker numberPickerHours;

  @NonNull
  public final TextView tvCountDays;

  @NonNull
  public final TextView tvCountHours;

  @NonNull
  public final TextView tvTimeDescription;

  /**
   * Private, so only bind builds instances. Arguments are positional, and the three
   * MaterialButtons and three Guidelines each share a type, so the order here must match the call
   * in bind. barrierBtnsGet is the one argument that may arrive as null.
   */
  private BleLoggerFragmentBinding(@NonNull ConstraintLayout rootView,
      @NonNull View actionBarShadow, @Nullable Barrier barrierBtnsGet,
      @NonNull MaterialButton btnGetAllLog, @NonNull MaterialButton btnGetLog,
      @NonNull MaterialButton btnRemoveAll, @NonNull ViewActionbarBinding containerActionbar,
      @NonNull ViewProgressBarBinding containerProgressBar, @NonNull Guideline guidelineBottom,
      @NonNull Guideline guidelineEnd, @NonNull Guideline guidelineStart,
      @NonNull NumberPicker numberPickerDays, @NonNull NumberPicker numberPickerHours,
      @NonNull TextView tvCountDays, @NonNull TextView tvCountHours,
      @NonNull TextView tvTimeDescription) {
    this.rootView = rootView;
    this.actionBarShadow = actionBarShadow;
    this.barrierBtnsGet = barrierBtnsGet;
    this.btnGetAllLog = btnGetAllLog;
    this.btnGetLog = btnGetLog;
    this.btnRemoveAll = btnRemoveAll;
    this.containerActionbar = containerActionbar;
    this.containerProgressBar = containerProgressBar;
    this.guidelineBottom = guidelineBottom;
    this.guidelineEnd = guidelineEnd;
    this.guidelineStart = guidelineStart;
    this.numberPickerDays = numberPickerDays;
    this.numberPickerHours = numberPickerHours;
    this.tvCountDays = tvCountDays;
    this.tvCountHours = tvCountHours;
    this.tvTimeDescription = tvTimeDescription;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BleLoggerFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the caller attaches the returned root itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BleLoggerFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passes false and attaches by hand so that bind receives the layout root, not the parent that
    // an attaching inflate would return.
    View root = inflater.inflate(R.layout.ble_logger_fragment, parent, false);
    // With attachToParent true the parent must not be null, or addView throws
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BleLoggerFragmentBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    // The first failing check ends the block: if btn_get_log and tv_count_days were both absent,
    // only btn_get_log would be reported.
    missingId: {
      id = R.id.action_bar_shadow;
      View actionBarShadow = ViewBindings.findChildViewById(rootView, id);
      if (actionBarShadow == null) {
        break missingId;
      }

      // The barrier is optional in the layout.
      Barrier barrierBtnsGet = ViewBindings.findChildViewById(rootView, R.id.barrier_btns_get);

      // The barrier lookup above never writes id, so a missing barrier neither ends the block nor
      // appears in an error message; from here on, id tracks the view being checked.
      id = R.id.btn_get_all_log;
      MaterialButton btnGetAllLog = ViewBindings.findChildViewById(rootView, id);
      if (btnGetAllLog == null) {
        break missingId;
      }

      id = R.id.btn_get_log;
      MaterialButton btnGetLog = ViewBindings.findChildViewById(rootView, id);
      if (btnGetLog == null) {
        break missingId;
      }

      id = R.id.btn_remove_all;
      MaterialButton btnRemoveAll = ViewBindings.findChildViewById(rootView, id);
      if (btnRemoveAll == null) {
        break missingId;
      }

      id = R.id.container_actionbar;
      View containerActionbar = ViewBindings.findChildViewById(rootView, id);
      if (containerActionbar == null) {
        break missingId;
      }
      // Called only after the null check; the nested binding, not the raw view, is what the
      // constructor receives.
      ViewActionbarBinding binding_containerActionbar = ViewActionbarBinding.bind(containerActionbar);

      id = R.id.container_progress_bar;
      View containerProgressBar = ViewBindings.findChildViewById(rootView, id);
      if (containerProgressBar == null) {
        break missingId;
      }
      // Same order as for the action bar container: null check first, then the nested binding that
      // replaces the raw view in the constructor call.
      ViewProgressBarBinding binding_containerProgressBar = ViewProgressBarBinding.bind(containerProgressBar);

      id = R.id.guideline_bottom;
      Guideline guidelineBottom = ViewBindings.findChildViewById(rootView, id);
      if (guidelineBottom == null) {
        break missingId;
      }

      id = R.id.guideline_end;
      Guideline guidelineEnd = ViewBindings.findChildViewById(rootView, id);
      if (guidelineEnd == null) {
        break missingId;
      }

      id = R.id.guideline_start;
      Guideline guidelineStart = ViewBindings.findChildViewById(rootView, id);
      if (guidelineStart == null) {
        break missingId;
      }

      id = R.id.number_picker_days;
      // Assignment casts to the library's NumberPicker, so a view with this id but another class
      // throws ClassCastException rather than the missing-view exception.
      NumberPicker numberPickerDays = ViewBindings.findChildViewById(rootView, id);
      if (numberPickerDays == null) {
        break missingId;
      }

      id = R.id.number_picker_hours;
      NumberPicker numberPickerHours = ViewBindings.findChildViewById(rootView, id);
      if (numberPickerHours == null) {
        break missingId;
      }

      id = R.id.tv_count_days;
      TextView tvCountDays = ViewBindings.findChildViewById(rootView, id);
      if (tvCountDays == null) {
        break missingId;
      }

      id = R.id.tv_count_hours;
      TextView tvCountHours = ViewBindings.findChildViewById(rootView, id);
      if (tvCountHours == null) {
        break missingId;
      }

      id = R.id.tv_time_description;
      TextView tvTimeDescription = ViewBindings.findChildViewById(rootView, id);
      if (tvTimeDescription == null) {
        break missingId;
      }

      // Reached only when every required check passed; the cast throws ClassCastException if the
      // root is not a ConstraintLayout.
      return new BleLoggerFragmentBinding((ConstraintLayout) rootView, actionBarShadow,
          barrierBtnsGet, btnGetAllLog, btnGetLog, btnRemoveAll, binding_containerActionbar,
          binding_containerProgressBar, guidelineBottom, guidelineEnd, guidelineStart,
          numberPickerDays, numberPickerHours, tvCountDays, tvCountHours, tvTimeDescription);
    }
    // Reached only through a break, with id holding the missing view's id; a missing tv_count_days
    // gives a message ending in ":id/tv_count_days".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
