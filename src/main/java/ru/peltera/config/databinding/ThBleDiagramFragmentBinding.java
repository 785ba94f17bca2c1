/*
 * Collects typed references to the views of the th_ble_diagram_fragment layout: a line chart
 * inside a frame, a horizontal scroll view, a chip group and six chips, LinearLayout containers
 * with image and text views for save and share, a back image, a title, guidelines and a barrier.
 * The inflate overloads create the view tree and pass its root to bind, or bind takes a root that
 * was inflated elsewhere. bind resolves each id under that root and throws on the first one
 * absent. Only the progress bar include is wrapped in its own binding type; every other view is
 * held as its widget class.
 */
package ru.peltera.config.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.Barrier;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.github.mikephil.charting.charts.LineChart;
import com.google.android.material.chip.Chip;
import com.google.android.material.chip.ChipGroup;

import ru.peltera.config.R;

/**
 * Every field is checked for null in bind before the private constructor runs, so code holding an
 * instance can use the chips, chart and buttons without null checks.
 */
public final class ThBleDiagramFragmentBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final LinearLayout actionBar;

  @NonNull
  public final Barrier barrierButtons;

  /**
   * Typed as the charting library's LineChart, so chart calls can be made on it directly without a
   * cast.
   */
  @NonNull
  public final LineChart chart;

  @NonNull
  public final Chip chipDoorFirst;

  @NonNull
  public final Chip chipDoorSecond;

  /**
   * Held separately from the six chips, which bind looks up by their own ids rather than by
   * reaching through this group.
   */
  @NonNull
  public final ChipGroup chipGroup;

  @NonNull
  public final Chip chipHumidity;

  @NonNull
  public final Chip chipLight;

  @NonNull
  public final Chip chipMagneticField;

  @NonNull
  public final Chip chipTemperature;

  @NonNull
  public final LinearLayout containerBtnSave;

  @NonNull
  public final LinearLayout containerBtnShare;

  /**
   * Nested binding built from the include's root view in bind, giving access to the views inside
   * the progress bar layout.
   */
  @NonNull
  public final ViewProgressBarBinding containerProgressBar;

  @NonNull
  public final FrameLayout diagramContainer;

  @NonNull
  public final Guideline guidelineBottom;

  @NonNull
  public final Guideline guidelineCenter;

  @NonNull
  public final Guideline guidelineEnd;

  @NonNull
  public final Guideline guidelineStart;

  @NonNull
  public final ImageView ivBack;

  @NonNull
  public final ImageView ivBtnSave;

  @NonNull
  public final ImageView ivBtnShare;

  @NonNull
  public final HorizontalScrollView scrollContainerDiagramParams;

  @NonNull
  public final TextView tvBtnSave;

  @NonNull
  public final TextView tvBtnShare;

  @NonNull
  public final TextView tvTitle;

  /**
   * Parameters arrive in the same order bind passes them. Adding a view means adding a field, a
   * parameter here, and a lookup plus an argument in bind, all in matching positions.
   */
  private ThBleDiagramFragmentBinding(@NonNull ConstraintLayout rootView,
      @NonNull LinearLayout actionBar, @NonNull Barrier barrierButtons, @NonNull LineChart chart,
      @NonNull Chip chipDoorFirst, @NonNull Chip chipDoorSecond, @NonNull ChipGroup chipGroup,
      @NonNull Chip chipHumidity, @NonNull Chip chipLight, @NonNull Chip chipMagneticField,
      @NonNull Chip chipTemperature, @NonNull LinearLayout containerBtnSave,
      @NonNull LinearLayout containerBtnShare,
      @NonNull ViewProgressBarBinding containerProgressBar, @NonNull FrameLayout diagramContainer,
      @NonNull Guideline guidelineBottom, @NonNull Guideline guidelineCenter,
      @NonNull Guideline guidelineEnd, @NonNull Guideline guidelineStart, @NonNull ImageView ivBack,
      @NonNull ImageView ivBtnSave, @NonNull ImageView ivBtnShare,
      @NonNull HorizontalScrollView scrollContainerDiagramParams, @NonNull TextView tvBtnSave,
      @NonNull TextView tvBtnShare, @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.actionBar = actionBar;
    this.barrierButtons = barrierButtons;
    this.chart = chart;
    this.chipDoorFirst = chipDoorFirst;
    this.chipDoorSecond = chipDoorSecond;
    this.chipGroup = chipGroup;
    this.chipHumidity = chipHumidity;
    this.chipLight = chipLight;
    this.chipMagneticField = chipMagneticField;
    this.chipTemperature = chipTemperature;
    this.containerBtnSave = containerBtnSave;
    this.containerBtnShare = containerBtnShare;
    this.containerProgressBar = containerProgressBar;
    this.diagramContainer = diagramContainer;
    this.guidelineBottom = guidelineBottom;
    this.guidelineCenter = guidelineCenter;
    this.guidelineEnd = guidelineEnd;
    this.guidelineStart = guidelineStart;
    this.ivBack = ivBack;
    this.ivBtnSave = ivBtnSave;
    this.ivBtnShare = ivBtnShare;
    this.scrollContainerDiagramParams = scrollContainerDiagramParams;
    this.tvBtnSave = tvBtnSave;
    this.tvBtnShare = tvBtnShare;
    this.tvTitle = tvTitle;
  }

  /**
   * Returns the same view that was handed to bind, typed as the ConstraintLayout it was cast to.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ThBleDiagramFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    // Without a parent, the inflater has no container from which to build the root's layout
    // params, so the caller must place the returned root in a view tree itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ThBleDiagramFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false makes the inflater return the layout's own root rather than the parent; bind
    // needs that root to search for the child ids.
    View root = inflater.inflate(R.layout.th_ble_diagram_fragment, parent, false);
    // A true attachToParent requires a non-null parent, otherwise addView throws a
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ThBleDiagramFragmentBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its id kept for the error below.
    int id;
    // Lookups run in the listed order, and only the first absent id is reported. For example, if
    // chip_light is missing, the action bar, barrier, chart, both door chips, the group and the
    // humidity chip have already been found, and id holds R.id.chip_light when the block is left.
    missingId: {
      id = R.id.actionBar;
      LinearLayout actionBar = ViewBindings.findChildViewById(rootView, id);
      if (actionBar == null) {
        break missingId;
      }

      id = R.id.barrier_buttons;
      Barrier barrierButtons = ViewBindings.findChildViewById(rootView, id);
      if (barrierButtons == null) {
        break missingId;
      }

      id = R.id.chart;
      // The lookup's return type is generic and takes the declared variable's type, so an id that
      // belongs to a view of another class fails with a ClassCastException here rather than
      // reaching the missing-view branch.
      LineChart chart = ViewBindings.findChildViewById(rootView, id);
      if (chart == null) {
        break missingId;
      }

      id = R.id.chip_door_first;
      Chip chipDoorFirst = ViewBindings.findChildViewById(rootView, id);
      if (chipDoorFirst == null) {
        break missingId;
      }

      id = R.id.chip_door_second;
      Chip chipDoorSecond = ViewBindings.findChildViewById(rootView, id);
      if (chipDoorSecond == null) {
        break missingId;
      }

      id = R.id.chip_group;
      ChipGroup chipGroup = ViewBindings.findChildViewById(rootView, id);
      if (chipGroup == null) {
        break missingId;
      }

      id = R.id.chip_humidity;
      Chip chipHumidity = ViewBindings.findChildViewById(rootView, id);
      if (chipHumidity == null) {
        break missingId;
      }

      id = R.id.chip_light;
      Chip chipLight = ViewBindings.findChildViewById(rootView, id);
      if (chipLight == null) {
        break missingId;
      }

      id = R.id.chip_magnetic_field;
      Chip chipMagneticField = ViewBindings.findChildViewById(rootView, id);
      if (chipMagneticField == null) {
        break missingId;
      }

      id = R.id.chip_temperature;
      Chip chipTemperature = ViewBindings.findChildViewById(rootView, id);
      if (chipTemperature == null) {
        break missingId;
      }

      id = R.id.container_btn_save;
      LinearLayout containerBtnSave = ViewBindings.findChildViewById(rootView, id);
      if (containerBtnSave == null) {
        break missingId;
      }

      id = R.id.container_btn_share;
      LinearLayout containerBtnShare = ViewBindings.findChildViewById(rootView, id);
      if (containerBtnShare == null) {
        break missingId;
      }

      id = R.id.container_progress_bar;
      View containerProgressBar = ViewBindings.findChildViewById(rootView, id);
      if (containerProgressBar == null) {
        break missingId;
      }
      // The include is found as a plain View and passed to the nested bind, which checks its own
      // ids and throws from there before any later lookup at this level runs.
      ViewProgressBarBinding binding_containerProgressBar = ViewProgressBarBinding.bind(containerProgressBar);

      id = R.id.diagram_container;
      FrameLayout diagramContainer = ViewBindings.findChildViewById(rootView, id);
      if (diagramContainer == null) {
        break missingId;
      }

      id = R.id.guideline_bottom;
      Guideline guidelineBottom = ViewBindings.findChildViewById(rootView, id);
      if (guidelineBottom == null) {
        break missingId;
      }

      id = R.id.guideline_center;
      Guideline guidelineCenter = ViewBindings.findChildViewById(rootView, id);
      if (guidelineCenter == null) {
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

      id = R.id.iv_back;
      ImageView ivBack = ViewBindings.findChildViewById(rootView, id);
      if (ivBack == null) {
        break missingId;
      }

      id = R.id.iv_btn_save;
      ImageView ivBtnSave = ViewBindings.findChildViewById(rootView, id);
      if (ivBtnSave == null) {
        break missingId;
      }

      id = R.id.iv_btn_share;
      ImageView ivBtnShare = ViewBindings.findChildViewById(rootView, id);
      if (ivBtnShare == null) {
        break missingId;
      }

      id = R.id.scroll_container_diagram_params;
      HorizontalScrollView scrollContainerDiagramParams = ViewBindings.findChildViewById(rootView, id);
      if (scrollContainerDiagramParams == null) {
        break missingId;
      }

      id = R.id.tv_btn_save;
      TextView tvBtnSave = ViewBindings.findChildViewById(rootView, id);
      if (tvBtnSave == null) {
        break missingId;
      }

      id = R.id.tv_btn_share;
      TextView tvBtnShare = ViewBindings.findChildViewById(rootView, id);
      if (tvBtnShare == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // The root is cast only after all twenty-five lookups succeed, so a root of another type
      // fails here with a ClassCastException, not with the missing-view message.
      return new ThBleDiagramFragmentBinding((ConstraintLayout) rootView, actionBar, barrierButtons,
          chart, chipDoorFirst, chipDoorSecond, chipGroup, chipHumidity, chipLight,
          chipMagneticField, chipTemperature, containerBtnSave, containerBtnShare,
          binding_containerProgressBar, diagramContainer, guidelineBottom, guidelineCenter,
          guidelineEnd, guidelineStart, ivBack, ivBtnSave, ivBtnShare, scrollContainerDiagramParams,
          tvBtnSave, tvBtnShare, tvTitle);
    }
    // The name has the form "package:type/entry", e.g. "ru.peltera.config:id/tv_title", which
    // identifies the exact view in the thrown message.
    String missingId = rootView.getResources().getResourceName(id);
    // Throwing rather than returning null keeps callers from ever holding a binding with an unset
    // field.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
