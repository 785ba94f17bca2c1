/*
 * Gives typed access to the tarirovka_start_fragment layout: a ConstraintLayout root with paired
 * start and restore views (buttons, images, titles, hints), three Flow helpers, two guidelines, a
 * divider and two included containers. inflate builds the hierarchy and hands its root to bind.
 * bind looks up every child by id in a fixed order, wraps the containers in their own binding
 * classes, and returns the holder or throws, naming the first required child not found.
 * shadowActionbar and view2 are the only fields that may be null.
 */
package ru.peltera.config.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.helper.widget.Flow;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ru.peltera.config.R;

public final class TarirovkaStartFragmentBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Typed as a plain View, so bind accepts any view class under btn_tarirovka_restore, and callers
   * get no widget-specific methods.
   */
  @NonNull
  public final View btnTarirovkaRestore;

  @NonNull
  public final View btnTarirovkaStart;

  /**
   * Holds the binding built by ViewActionbarBinding.bind from the container_actionbar child, not
   * the child view itself.
   */
  @NonNull
  public final ViewActionbarBinding containerActionbar;

  @NonNull
  public final ViewProgressBarBinding containerProgressBar;

  @NonNull
  public final View dividerForBtn;

  /**
   * All three Flow helpers are required, so removing any of them from the layout makes bind throw.
   */
  @NonNull
  public final Flow flow2;

  @NonNull
  public final Flow flowTarirovkaRestoreTitle;

  @NonNull
  public final Flow flowTarirovkaStartTitle;

  @NonNull
  public final Guideline guidelineEnd;

  @NonNull
  public final Guideline guidelineStart;

  @NonNull
  public final ImageView ivTarirovkaRestore;

  @NonNull
  public final ImageView ivTarirovkaStart;

  /**
   * Null when the inflated layout has no shadow_actionbar child; bind never fails because of it.
   */
  @Nullable
  public final View shadowActionbar;

  @NonNull
  public final TextView tvTarirovkaRestore;

  @NonNull
  public final TextView tvTarirovkaRestoreHint;

  @NonNull
  public final TextView tvTarirovkaStart;

  @NonNull
  public final TextView tvTarirovkaStartHint;

  /**
   * Likewise null when view2 is absent; check it before use.
   */
  @Nullable
  public final View view2;

  private TarirovkaStartFragmentBinding(@NonNull ConstraintLayout rootView,
      @NonNull View btnTarirovkaRestore, @NonNull View btnTarirovkaStart,
      @NonNull ViewActionbarBinding containerActionbar,
      @NonNull ViewProgressBarBinding containerProgressBar, @NonNull View dividerForBtn,
      @NonNull Flow flow2, @NonNull Flow flowTarirovkaRestoreTitle,
      @NonNull Flow flowTarirovkaStartTitle, @NonNull Guideline guidelineEnd,
      @NonNull Guideline guidelineStart, @NonNull ImageView ivTarirovkaRestore,
      @NonNull ImageView ivTarirovkaStart, @Nullable View shadowActionbar,
      @NonNull TextView tvTarirovkaRestore, @NonNull TextView tvTarirovkaRestoreHint,
      @NonNull TextView tvTarirovkaStart, @NonNull TextView tvTarirovkaStartHint,
      @Nullable View view2) {
    this.rootView = rootView;
    this.btnTarirovkaRestore = btnTarirovkaRestore;
    this.btnTarirovkaStart = btnTarirovkaStart;
    this.containerActionbar = containerActionbar;
    this.containerProgressBar = containerProgressBar;
    this.dividerForBtn = dividerForBtn;
    this.flow2 = flow2;
    this.flowTarirovkaRestoreTitle = flowTarirovkaRestoreTitle;
    this.flowTarirovkaStartTitle = flowTarirovkaStartTitle;
    this.guidelineEnd = guidelineEnd;
    this.guidelineStart = guidelineStart;
    this.ivTarirovkaRestore = ivTarirovkaRestore;
    this.ivTarirovkaStart = ivTarirovkaStart;
    this.shadowActionbar = shadowActionbar;
    this.tvTarirovkaRestore = tvTarirovkaRestore;
    this.tvTarirovkaRestoreHint = tvTarirovkaRestoreHint;
    this.tvTarirovkaStart = tvTarirovkaStart;
    this.tvTarirovkaStartHint = tvTarirovkaStartHint;
    this.view2 = view2;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static TarirovkaStartFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TarirovkaStartFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false, so inflate returns the layout root rather than parent, and bind
    // always gets that root; attaching is left to the next step.
    View root = inflater.inflate(R.layout.tarirovka_start_fragment, parent, false);
    // A true attachToParent needs a non-null parent, because addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TarirovkaStartFragmentBinding bind(@NonNull View rootView) {
    // On a missing required view, id holds its resource id when leaving the block.
    int id;
    // Each required lookup first stores its id, so a break leaves id at the failing child. With
    // btn_tarirovka_restore and btn_tarirovka_start present but container_actionbar missing, the
    // message names container_actionbar, whatever else is also missing.
    missingId: {
      id = R.id.btn_tarirovka_restore;
      View btnTarirovkaRestore = ViewBindings.findChildViewById(rootView, id);
      if (btnTarirovkaRestore == null) {
        break missingId;
      }

      id = R.id.btn_tarirovka_start;
      View btnTarirovkaStart = ViewBindings.findChildViewById(rootView, id);
      if (btnTarirovkaStart == null) {
        break missingId;
      }

      id = R.id.container_actionbar;
      View containerActionbar = ViewBindings.findChildViewById(rootView, id);
      if (containerActionbar == null) {
        break missingId;
      }
      // The nested binding is built at once, so it is created even when a later required child is
      // missing and bind then throws.
      ViewActionbarBinding binding_containerActionbar = ViewActionbarBinding.bind(containerActionbar);

      id = R.id.container_progress_bar;
      View containerProgressBar = ViewBindings.findChildViewById(rootView, id);
      if (containerProgressBar == null) {
        break missingId;
      }
      ViewProgressBarBinding binding_containerProgressBar = ViewProgressBarBinding.bind(containerProgressBar);

      id = R.id.divider_for_btn;
      View dividerForBtn = ViewBindings.findChildViewById(rootView, id);
      if (dividerForBtn == null) {
        break missingId;
      }

      id = R.id.flow2;
      // If the child with id flow2 is not a Flow, the implicit cast of the generic result throws
      // ClassCastException instead of reaching the missing-id path.
      Flow flow2 = ViewBindings.findChildViewById(rootView, id);
      if (flow2 == null) {
        break missingId;
      }

      id = R.id.flow_tarirovka_restore_title;
      Flow flowTarirovkaRestoreTitle = ViewBindings.findChildViewById(rootView, id);
      if (flowTarirovkaRestoreTitle == null) {
        break missingId;
      }

      id = R.id.flow_tarirovka_start_title;
      Flow flowTarirovkaStartTitle = ViewBindings.findChildViewById(rootView, id);
      if (flowTarirovkaStartTitle == null) {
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

      id = R.id.iv_tarirovka_restore;
      ImageView ivTarirovkaRestore = ViewBindings.findChildViewById(rootView, id);
      if (ivTarirovkaRestore == null) {
        break missingId;
      }

      id = R.id.iv_tarirovka_start;
      ImageView ivTarirovkaStart = ViewBindings.findChildViewById(rootView, id);
      if (ivTarirovkaStart == null) {
        break missingId;
      }

      // Optional view: may be absent in some layout variants.
      View shadowActionbar = ViewBindings.findChildViewById(rootView, R.id.shadow_actionbar);

      // The optional shadow_actionbar lookup does not set id, so id is set again here; optional
      // children never appear in the exception.
      id = R.id.tv_tarirovka_restore;
      TextView tvTarirovkaRestore = ViewBindings.findChildViewById(rootView, id);
      if (tvTarirovkaRestore == null) {
        break missingId;
      }

      id = R.id.tv_tarirovka_restore_hint;
      TextView tvTarirovkaRestoreHint = ViewBindings.findChildViewById(rootView, id);
      if (tvTarirovkaRestoreHint == null) {
        break missingId;
      }

      id = R.id.tv_tarirovka_start;
      TextView tvTarirovkaStart = ViewBindings.findChildViewById(rootView, id);
      if (tvTarirovkaStart == null) {
        break missingId;
      }

      id = R.id.tv_tarirovka_start_hint;
      TextView tvTarirovkaStartHint = ViewBindings.findChildViewById(rootView, id);
      if (tvTarirovkaStartHint == null) {
        break missingId;
      }

      // Optional view: may be absent in some layout variants.
      View view2 = ViewBindings.findChildViewById(rootView, R.id.view2);

      // The cast requires the layout root to be a ConstraintLayout; any other root type throws
      // ClassCastException.
      return new TarirovkaStartFragmentBinding((ConstraintLayout) rootView, btnTarirovkaRestore,
          btnTarirovkaStart, binding_containerActionbar, binding_containerProgressBar,
          dividerForBtn, flow2, flowTarirovkaRestoreTitle, flowTarirovkaStartTitle, guidelineEnd,
          guidelineStart, ivTarirovkaRestore, ivTarirovkaStart, shadowActionbar,
          tvTarirovkaRestore, tvTarirovkaRestoreHint, tvTarirovkaStart, tvTarirovkaStartHint,
          view2);
    }
    // Reached only through a break; getResourceName turns the stored numeric id into its full
    // package:type/entry name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
