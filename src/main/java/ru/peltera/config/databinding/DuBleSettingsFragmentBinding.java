/*
 * Gives typed access to the views of the du_ble_settings_fragment layout: angle, delta and delay
 * input fields with their labels and check icons, a write button, a list, ConstraintLayout helpers
 * and three included sub-layouts. The inflate methods build the view tree from that layout and
 * pass its root to bind. bind can also be called on a tree inflated elsewhere. bind looks up each
 * view by id below the root and stops at the first one that is absent. It calls the private
 * constructor only when all lookups succeed, so a built instance holds no null reference and its
 * fields never change afterwards.
 */
package ru.peltera.config.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.Barrier;
import androidx.constraintlayout.widget.Group;
import androidx.constraintlayout.widget.Guideline;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ru.peltera.config.R;

/**
 * Other code reaches child views through the public final fields instead of calling findViewById.
 * getRoot is the only ViewBinding method implemented.
 */
public final class DuBleSettingsFragmentBinding implements ViewBinding {
  /**
   * The top view of the layout. bind casts the given view to FrameLayout, so a layout whose root
   * has another type fails with ClassCastException, but only after every lookup has passed.
   */
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final Barrier barrierBottomAngle;

  @NonNull
  public final Barrier barrierBtnWriteParameter;

  @NonNull
  public final Barrier barrierDelta;

  @NonNull
  public final Barrier barrierInclusionDelay;

  @NonNull
  public final Barrier barrierShutDownDelay;

  @NonNull
  public final Barrier barrierTopAngle;

  @NonNull
  public final TextView btnWriteParamsInDevice;

  /**
   * This field holds the binding of an included sub-layout, not a view. The included root view is
   * reached through that binding's getRoot, and its children through the binding's own fields.
   * containerLevelFiltration and containerProgressBar below work the same way.
   */
  @NonNull
  public final ViewActionbarBinding containerActionbar;

  @NonNull
  public final ViewTitleCheckSpinnerBinding containerLevelFiltration;

  @NonNull
  public final ViewProgressBarBinding containerProgressBar;

  @NonNull
  public final EditText etBottomAngle;

  @NonNull
  public final EditText etDelta;

  @NonNull
  public final EditText etInclusionDelay;

  @NonNull
  public final EditText etShutDownDelay;

  @NonNull
  public final EditText etTopAngle;

  @NonNull
  public final Group groupAngles;

  @NonNull
  public final Group groupDelay;

  @NonNull
  public final Group groupDelta;

  @NonNull
  public final Guideline guidelineEnd;

  @NonNull
  public final Guideline guidelineStart;

  @NonNull
  public final Guideline guidelineVerticalMiddle;

  @NonNull
  public final ImageView ivCheckBottomAngle;

  @NonNull
  public final ImageView ivCheckDelta;

  @NonNull
  public final ImageView ivCheckInclusionDelay;

  @NonNull
  public final ImageView ivCheckShutDownDelay;

  @NonNull
  public final ImageView ivCheckTopAngle;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final TextView tvBottomAngle;

  @NonNull
  public final TextView tvDelta;

  @NonNull
  public final TextView tvInclusionDelay;

  @NonNull
  public final TextView tvShutDownDelay;

  @NonNull
  public final TextView tvTopAngle;

  /**
   * The constructor is private, so instances come only from bind, after each reference has been
   * checked for null. The body only stores its arguments.
   */
  private DuBleSettingsFragmentBinding(@NonNull FrameLayout rootView,
      @NonNull Barrier barrierBottomAngle, @NonNull Barrier barrierBtnWriteParameter,
      @NonNull Barrier barrierDelta, @NonNull Barrier barrierInclusionDelay,
      @NonNull Barrier barrierShutDownDelay, @NonNull Barrier barrierTopAngle,
      @NonNull TextView btnWriteParamsInDevice, @NonNull ViewActionbarBinding containerActionbar,
      @NonNull ViewTitleCheckSpinnerBinding containerLevelFiltration,
      @NonNull ViewProgressBarBinding containerProgressBar, @NonNull EditText etBottomAngle,
      @NonNull EditText etDelta, @NonNull EditText etInclusionDelay,
      @NonNull EditText etShutDownDelay, @NonNull EditText etTopAngle, @NonNull Group groupAngles,
      @NonNull Group groupDelay, @NonNull Group groupDelta, @NonNull Guideline guidelineEnd,
      @NonNull Guideline guidelineStart, @NonNull Guideline guidelineVerticalMiddle,
      @NonNull ImageView ivCheckBottomAngle, @NonNull ImageView ivCheckDelta,
      @NonNull ImageView ivCheckInclusionDelay, @NonNull ImageView ivCheckShutDownDelay,
      @NonNull ImageView ivCheckTopAngle, @NonNull RecyclerView recyclerView,
      @NonNull TextView tvBottomAngle, @NonNull TextView tvDelta, @NonNull TextView tvInclusionDelay,
      @NonNull TextView tvShutDownDelay, @NonNull TextView tvTopAngle) {
    this.rootView = rootView;
    this.barrierBottomAngle = barrierBottomAngle;
    this.barrierBtnWriteParameter = barrierBtnWriteParameter;
    this.barrierDelta = barrierDelta;
    this.barrierInclusionDelay = barrierInclusionDelay;
    this.barrierShutDownDelay = barrierShutDownDelay;
    this.barrierTopAngle = barrierTopAngle;
    this.btnWriteParamsInDevice = btnWriteParamsInDevice;
    this.containerActionbar = containerActionbar;
    this.containerLevelFiltration = containerLevelFiltration;
    this.containerProgressBar = containerProgressBar;
    this.etBottomAngle = etBottomAngle;
    this.etDelta = etDelta;
    this.etInclusionDelay = etInclusionDelay;
    this.etShutDownDelay = etShutDownDelay;
    this.etTopAngle = etTopAngle;
    this.groupAngles = groupAngles;
    this.groupDelay = groupDelay;
    this.groupDelta = groupDelta;
    this.guidelineEnd = guidelineEnd;
    this.guidelineStart = guidelineStart;
    this.guidelineVerticalMiddle = guidelineVerticalMiddle;
    this.ivCheckBottomAngle = ivCheckBottomAngle;
    this.ivCheckDelta = ivCheckDelta;
    this.ivCheckInclusionDelay = ivCheckInclusionDelay;
    this.ivCheckShutDownDelay = ivCheckShutDownDelay;
    this.ivCheckTopAngle = ivCheckTopAngle;
    this.recyclerView = recyclerView;
    this.tvBottomAngle = tvBottomAngle;
    this.tvDelta = tvDelta;
    this.tvInclusionDelay = tvInclusionDelay;
    this.tvShutDownDelay = tvShutDownDelay;
    this.tvTopAngle = tvTopAngle;
  }

  /**
   * Returns the same view object that was passed to bind. Adding it to a container therefore adds
   * the bound tree itself.
   */
  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent and without attaching. The XML root's layout parameters are then not
   * resolved against any container, and the caller must add getRoot to a container itself.
   */
  @NonNull
  public static DuBleSettingsFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * parent is given to LayoutInflater only so that layout parameters can be built for it, and
   * attach is always false there. The view is then added by hand when attachToParent is true, so
   * bind receives the layout's own root and not the parent, which LayoutInflater would return when
   * attaching. If attachToParent is true, parent must not be null, or addView throws
   * NullPointerException.
   */
  @NonNull
  public static DuBleSettingsFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.du_ble_settings_fragment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Works on any view tree whose children carry the expected ids, not only on one built by
   * inflate.
   */
  @NonNull
  public static DuBleSettingsFragmentBinding bind(@NonNull View rootView) {
    // Each lookup stores its id first, so the first missing view can be reported by name.
    int id;
    // Each failed lookup breaks out of this labeled block past the return, so the throw below is
    // reached only for a missing view, with id holding that view's id. For example, if et_delta is
    // absent, the lookups up to et_bottom_angle succeed, id is set to R.id.et_delta, the break
    // skips all later lookups, and the message names et_delta.
    missingId: {
      id = R.id.barrier_bottom_angle;
      // findChildViewById searches the children of rootView and takes its result type from the
      // variable. A view that has this id but is not a Barrier causes a ClassCastException here
      // instead of the missing-view error.
      Barrier barrierBottomAngle = ViewBindings.findChildViewById(rootView, id);
      if (barrierBottomAngle == null) {
        break missingId;
      }

      id = R.id.barrier_btn_write_parameter;
      Barrier barrierBtnWriteParameter = ViewBindings.findChildViewById(rootView, id);
      if (barrierBtnWriteParameter == null) {
        break missingId;
      }

      id = R.id.barrier_delta;
      Barrier barrierDelta = ViewBindings.findChildViewById(rootView, id);
      if (barrierDelta == null) {
        break missingId;
      }

      id = R.id.barrier_inclusion_delay;
      Barrier barrierInclusionDelay = ViewBindings.findChildViewById(rootView, id);
      if (barrierInclusionDelay == null) {
        break missingId;
      }

      id = R.id.barrier_shutDown_delay;
      Barrier barrierShutDownDelay = ViewBindings.findChildViewById(rootView, id);
      if (barrierShutDownDelay == null) {
        break missingId;
      }

      id = R.id.barrier_top_angle;
      Barrier barrierTopAngle = ViewBindings.findChildViewById(rootView, id);
      if (barrierTopAngle == null) {
        break missingId;
      }

      id = R.id.btn_write_params_in_device;
      TextView btnWriteParamsInDevice = ViewBindings.findChildViewById(rootView, id);
      if (btnWriteParamsInDevice == null) {
        break missingId;
      }

      id = R.id.container_actionbar;
      // The view is fetched as a plain View because the included layout gets its own binding in
      // the next step.
      View containerActionbar = ViewBindings.findChildViewById(rootView, id);
      if (containerActionbar == null) {
        break missingId;
      }
      // Wraps the included root in its own binding, and that binding object is what the field
      // stores.
      ViewActionbarBinding binding_containerActionbar = ViewActionbarBinding.bind(containerActionbar);

      id = R.id.container_level_filtration;
      View containerLevelFiltration = ViewBindings.findChildViewById(rootView, id);
      if (containerLevelFiltration == null) {
        break missingId;
      }
      // Same pattern as the action bar: the view found by id is only the argument to the nested
      // binding.
      ViewTitleCheckSpinnerBinding binding_containerLevelFiltration = ViewTitleCheckSpinnerBinding.bind(containerLevelFiltration);

      id = R.id.container_progress_bar;
      View containerProgressBar = ViewBindings.findChildViewById(rootView, id);
      if (containerProgressBar == null) {
        break missingId;
      }
      ViewProgressBarBinding binding_containerProgressBar = ViewProgressBarBinding.bind(containerProgressBar);

      id = R.id.et_bottom_angle;
      EditText etBottomAngle = ViewBindings.findChildViewById(rootView, id);
      if (etBottomAngle == null) {
        break missingId;
      }

      id = R.id.et_delta;
      EditText etDelta = ViewBindings.findChildViewById(rootView, id);
      if (etDelta == null) {
        break missingId;
      }

      id = R.id.et_inclusion_delay;
      EditText etInclusionDelay = ViewBindings.findChildViewById(rootView, id);
      if (etInclusionDelay == null) {
        break missingId;
      }

      id = R.id.et_shutDown_delay;
      EditText etShutDownDelay = ViewBindings.findChildViewById(rootView, id);
      if (etShutDownDelay == null) {
        break missingId;
      }

      id = R.id.et_top_angle;
      EditText etTopAngle = ViewBindings.findChildViewById(rootView, id);
      if (etTopAngle == null) {
        break missingId;
      }

      id = R.id.group_angles;
      Group groupAngles = ViewBindings.findChildViewById(rootView, id);
      if (groupAngles == null) {
        break missingId;
      }

      id = R.id.group_delay;
      Group groupDelay = ViewBindings.findChildViewById(rootView, id);
      if (groupDelay == null) {
        break missingId;
      }

      id = R.id.group_delta;
      Group groupDelta = ViewBindings.findChildViewById(rootView, id);
      if (groupDelta == null) {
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

      id = R.id.guideline_vertical_middle;
      Guideline guidelineVerticalMiddle = ViewBindings.findChildViewById(rootView, id);
      if (guidelineVerticalMiddle == null) {
        break missingId;
      }

      id = R.id.iv_check_bottom_angle;
      ImageView ivCheckBottomAngle = ViewBindings.findChildViewById(rootView, id);
      if (ivCheckBottomAngle == null) {
        break missingId;
      }

      id = R.id.iv_check_delta;
      ImageView ivCheckDelta = ViewBindings.findChildViewById(rootView, id);
      if (ivCheckDelta == null) {
        break missingId;
      }

      id = R.id.iv_check_inclusion_delay;
      ImageView ivCheckInclusionDelay = ViewBindings.findChildViewById(rootView, id);
      if (ivCheckInclusionDelay == null) {
        break missingId;
      }

      id = R.id.iv_check_shutDown_delay;
      ImageView ivCheckShutDownDelay = ViewBindings.findChildViewById(rootView, id);
      if (ivCheckShutDownDelay == null) {
        break missingId;
      }

      id = R.id.iv_check_top_angle;
      ImageView ivCheckTopAngle = ViewBindings.findChildViewById(rootView, id);
      if (ivCheckTopAngle == null) {
        break missingId;
      }

      id = R.id.recycler_view;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.tv_bottom_angle;
      TextView tvBottomAngle = ViewBindings.findChildViewById(rootView, id);
      if (tvBottomAngle == null) {
        break missingId;
      }

      id = R.id.tv_delta;
      TextView tvDelta = ViewBindings.findChildViewById(rootView, id);
      if (tvDelta == null) {
        break missingId;
      }

      id = R.id.tv_inclusion_delay;
      TextView tvInclusionDelay = ViewBindings.findChildViewById(rootView, id);
      if (tvInclusionDelay == null) {
        break missingId;
      }

      id = R.id.tv_shutDown_delay;
      TextView tvShutDownDelay = ViewBindings.findChildViewById(rootView, id);
      if (tvShutDownDelay == null) {
        break missingId;
      }

      id = R.id.tv_top_angle;
      TextView tvTopAngle = ViewBindings.findChildViewById(rootView, id);
      if (tvTopAngle == null) {
        break missingId;
      }

      // Reached only when all lookups succeeded. The cast is what requires the layout root to be a
      // FrameLayout, as the return type of getRoot expects.
      return new DuBleSettingsFragmentBinding((FrameLayout) rootView, barrierBottomAngle,
          barrierBtnWriteParameter, barrierDelta, barrierInclusionDelay, barrierShutDownDelay,
          barrierTopAngle, btnWriteParamsInDevice, binding_containerActionbar,
          binding_containerLevelFiltration, binding_containerProgressBar, etBottomAngle, etDelta,
          etInclusionDelay, etShutDownDelay, etTopAngle, groupAngles, groupDelay, groupDelta,
          guidelineEnd, guidelineStart, guidelineVerticalMiddle, ivCheckBottomAngle, ivCheckDelta,
          ivCheckInclusionDelay, ivCheckShutDownDelay, ivCheckTopAngle, recyclerView, tvBottomAngle,
          tvDelta, tvInclusionDelay, tvShutDownDelay, tvTopAngle);
    }
    // Turns the numeric id left by the failed lookup into its full resource name (package, type
    // and entry), so the message is readable.
    String missingId = rootView.getResources().getResourceName(id);
    // Throwing here means callers never receive a partly bound instance. The layout and this class
    // must therefore keep the same ids.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
