/*
 * Binds the views of the td_ble_handle_log_fragment layout to typed fields under a
 * ConstraintLayout root, including an MPAndroidChart LineChart and an included progress bar
 * layout. inflate creates the tree and hands it to bind. bind checks the required ids in a fixed
 * order and throws, naming the first absent one. guideline_center is the single exception: it is
 * looked up without a check, so its field may be null and code using it must test for that.
 */
package ru.peltera.config.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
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

import ru.peltera.config.R;

public final class TdBleHandleLogFragmentBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final LinearLayout actionBar;

  @NonNull
  public final Barrier barrierButtons;

  @NonNull
  public final LineChart chart;

  /**
   * Nested binding for the included progress bar layout, built from that container's view by
   * ViewProgressBarBinding.bind.
   */
  @NonNull
  public final ViewProgressBarBinding containerProgressBar;

  @NonNull
  public final FrameLayout diagramContainer;

  @NonNull
  public final LinearLayout flowBtnSave;

  @NonNull
  public final LinearLayout flowBtnShare;

  @NonNull
  public final Guideline guidelineBottom;

  /**
   * The only nullable field. bind stores whatever the lookup returned, so this is null whenever
   * the inflated layout has no view with the guideline_center id.
   */
  @Nullable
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
  public final TextView tvBtnSave;

  @NonNull
  public final TextView tvBtnShare;

  private TdBleHandleLogFragmentBinding(@NonNull ConstraintLayout rootView,
      @NonNull LinearLayout actionBar, @NonNull Barrier barrierButtons, @NonNull LineChart chart,
      @NonNull ViewProgressBarBinding containerProgressBar,
      @NonNull FrameLayout diagramContainer, @NonNull LinearLayout flowBtnSave,
      @NonNull LinearLayout flowBtnShare, @NonNull Guideline guidelineBottom,
      @Nullable Guideline guidelineCenter, @NonNull Guideline guidelineEnd,
      @NonNull Guideline guidelineStart, @NonNull ImageView ivBack, @NonNull ImageView ivBtnSave,
      @NonNull ImageView ivBtnShare, @NonNull TextView tvBtnSave, @NonNull TextView tvBtnShare) {
    this.rootView = rootView;
    this.actionBar = actionBar;
    this.barrierButtons = barrierButtons;
    this.chart = chart;
    this.containerProgressBar = containerProgressBar;
    this.diagramContainer = diagramContainer;
    this.flowBtnSave = flowBtnSave;
    this.flowBtnShare = flowBtnShare;
    this.guidelineBottom = guidelineBottom;
    this.guidelineCenter = guidelineCenter;
    this.guidelineEnd = guidelineEnd;
    this.guidelineStart = guidelineStart;
    this.ivBack = ivBack;
    this.ivBtnSave = ivBtnSave;
    this.ivBtnShare = ivBtnShare;
    this.tvBtnSave = tvBtnSave;
    this.tvBtnShare = tvBtnShare;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static TdBleHandleLogFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent and without attaching; the caller adds getRoot() to a view tree
    // itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TdBleHandleLogFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false, so the parent only provides layout params. Attaching happens through
    // addView, which requires a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.td_ble_handle_log_fragment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // If the layout lacks a required view, bind throws after the root has already been added to
    // parent.
    return bind(root);
  }

  /**
   * Sixteen views are looked up: fifteen must be present, and guideline_center may be missing.
   * Each lookup narrows to the declared type, so, for example, a chart id on a view that is not a
   * LineChart throws ClassCastException at that assignment rather than the missing-view exception.
   */
  @NonNull
  public static TdBleHandleLogFragmentBinding bind(@NonNull View rootView) {
    // Leaves the block at the first missing view, with id holding that view's id.
    int id;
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
      LineChart chart = ViewBindings.findChildViewById(rootView, id);
      if (chart == null) {
        break missingId;
      }

      id = R.id.container_progress_bar;
      View containerProgressBar = ViewBindings.findChildViewById(rootView, id);
      if (containerProgressBar == null) {
        break missingId;
      }
      // The included layout is bound as soon as its container is found. A view missing inside it
      // throws from ViewProgressBarBinding.bind before diagram_container and the later ids are
      // checked.
      ViewProgressBarBinding binding_containerProgressBar = ViewProgressBarBinding.bind(containerProgressBar);

      id = R.id.diagram_container;
      FrameLayout diagramContainer = ViewBindings.findChildViewById(rootView, id);
      if (diagramContainer == null) {
        break missingId;
      }

      id = R.id.flow_btn_save;
      LinearLayout flowBtnSave = ViewBindings.findChildViewById(rootView, id);
      if (flowBtnSave == null) {
        break missingId;
      }

      id = R.id.flow_btn_share;
      LinearLayout flowBtnShare = ViewBindings.findChildViewById(rootView, id);
      if (flowBtnShare == null) {
        break missingId;
      }

      id = R.id.guideline_bottom;
      Guideline guidelineBottom = ViewBindings.findChildViewById(rootView, id);
      if (guidelineBottom == null) {
        break missingId;
      }

      // Optional view: may be absent in some layout variants.
      Guideline guidelineCenter = ViewBindings.findChildViewById(rootView, R.id.guideline_center);

      // id is reassigned here because the unchecked lookup above never touches it, so it still
      // holds guideline_bottom's id at this point. That stale value could not be reported, since
      // only a failed check reads id.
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

      // The cast requires the layout's root element to be a ConstraintLayout. guidelineCenter is
      // passed through as found, whether null or not.
      return new TdBleHandleLogFragmentBinding((ConstraintLayout) rootView, actionBar,
          barrierButtons, chart, binding_containerProgressBar, diagramContainer, flowBtnSave,
          flowBtnShare, guidelineBottom, guidelineCenter, guidelineEnd, guidelineStart, ivBack,
          ivBtnSave, ivBtnShare, tvBtnSave, tvBtnShare);
    }
    // Maps the id of the first missing required view to its package:type/entry name.
    // guideline_center can never be the one reported, because no break follows its lookup.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
