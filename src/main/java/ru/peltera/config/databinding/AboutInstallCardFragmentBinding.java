/*
 * Collects the views of the about_install_card_fragment layout into final fields. Either inflate
 * overload inflates the layout and passes the root to bind. bind finds each child by resource id,
 * wraps the container_progress_bar child in a ViewProgressBarBinding and hands everything to the
 * private constructor. It stops with a NullPointerException naming the first required view it
 * cannot find, but it accepts null for the flow and guideline lookups.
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

import com.google.android.material.button.MaterialButton;

import ru.peltera.config.R;

public final class AboutInstallCardFragmentBinding implements ViewBinding {
  /**
   * The layout root returned by getRoot. bind casts the view it receives to ConstraintLayout only
   * after every lookup succeeds, so a root of another type fails at that last step with a
   * ClassCastException.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final MaterialButton btnBegin;

  /**
   * A nested binding built by ViewProgressBarBinding.bind from the container_progress_bar child,
   * not a raw view; that layout's views are reached through it.
   */
  @NonNull
  public final ViewProgressBarBinding containerProgressBar;

  @NonNull
  public final View dividerDescription;

  @NonNull
  public final View dividerTitle;

  /**
   * This field and the five guideline fields below may be null, because bind never treats their
   * absence as an error; code using them must check for null first.
   */
  @Nullable
  public final Flow flowDescription;

  @Nullable
  public final Guideline guidelineCenter;

  @Nullable
  public final Guideline guidelineEnd;

  @Nullable
  public final Guideline guidelineEndDescription;

  @Nullable
  public final Guideline guidelineStart;

  @Nullable
  public final Guideline guidelineStartDescription;

  @NonNull
  public final ImageView ivDescriptionOne;

  @NonNull
  public final ImageView ivDescriptionTwo;

  @NonNull
  public final TextView tvBtnBeginDescription;

  @NonNull
  public final TextView tvDescriptionOne;

  @NonNull
  public final TextView tvDescriptionTwo;

  @NonNull
  public final TextView tvTitle;

  private AboutInstallCardFragmentBinding(@NonNull ConstraintLayout rootView,
      @NonNull MaterialButton btnBegin, @NonNull ViewProgressBarBinding containerProgressBar,
      @NonNull View dividerDescription, @NonNull View dividerTitle,
      @Nullable Flow flowDescription, @Nullable Guideline guidelineCenter,
      @Nullable Guideline guidelineEnd, @Nullable Guideline guidelineEndDescription,
      @Nullable Guideline guidelineStart, @Nullable Guideline guidelineStartDescription,
      @NonNull ImageView ivDescriptionOne, @NonNull ImageView ivDescriptionTwo,
      @NonNull TextView tvBtnBeginDescription, @NonNull TextView tvDescriptionOne,
      @NonNull TextView tvDescriptionTwo, @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.btnBegin = btnBegin;
    this.containerProgressBar = containerProgressBar;
    this.dividerDescription = dividerDescription;
    this.dividerTitle = dividerTitle;
    this.flowDescription = flowDescription;
    this.guidelineCenter = guidelineCenter;
    this.guidelineEnd = guidelineEnd;
    this.guidelineEndDescription = guidelineEndDescription;
    this.guidelineStart = guidelineStart;
    this.guidelineStartDescription = guidelineStartDescription;
    this.ivDescriptionOne = ivDescriptionOne;
    this.ivDescriptionTwo = ivDescriptionTwo;
    this.tvBtnBeginDescription = tvBtnBeginDescription;
    this.tvDescriptionOne = tvDescriptionOne;
    this.tvDescriptionTwo = tvDescriptionTwo;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AboutInstallCardFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root gets no layout params from a container and is left
    // detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AboutInstallCardFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false so that root is the inflated layout itself and not the parent;
    // the parent, when given, only supplies layout params, and attaching happens separately below.
    View root = inflater.inflate(R.layout.about_install_card_fragment, parent, false);
    // When attachToParent is true, parent must be non-null, since addView is then called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AboutInstallCardFragmentBinding bind(@NonNull View rootView) {
    // On a missing required view, break out with id holding its resource id.
    int id;
    // Each required lookup stores its resource id in id first, and a null result breaks out of
    // this labelled block. Afterwards id therefore names the first missing required view, in the
    // order the lookups are written here.
    missingId: {
      id = R.id.btn_begin;
      MaterialButton btnBegin = ViewBindings.findChildViewById(rootView, id);
      if (btnBegin == null) {
        break missingId;
      }

      id = R.id.container_progress_bar;
      View containerProgressBar = ViewBindings.findChildViewById(rootView, id);
      if (containerProgressBar == null) {
        break missingId;
      }
      // ViewProgressBarBinding.bind runs before the remaining lookups, so any exception it raises
      // ends this method early.
      ViewProgressBarBinding binding_containerProgressBar = ViewProgressBarBinding.bind(containerProgressBar);

      id = R.id.divider_description;
      View dividerDescription = ViewBindings.findChildViewById(rootView, id);
      if (dividerDescription == null) {
        break missingId;
      }

      id = R.id.divider_title;
      View dividerTitle = ViewBindings.findChildViewById(rootView, id);
      if (dividerTitle == null) {
        break missingId;
      }

      // Optional lookups still assign id but have no null check; a null result is kept, and the
      // next required lookup overwrites id.
      id = R.id.flow_description;
      Flow flowDescription = ViewBindings.findChildViewById(rootView, id);

      id = R.id.guideline_center;
      Guideline guidelineCenter = ViewBindings.findChildViewById(rootView, id);

      id = R.id.guideline_end;
      Guideline guidelineEnd = ViewBindings.findChildViewById(rootView, id);

      id = R.id.guideline_end_description;
      Guideline guidelineEndDescription = ViewBindings.findChildViewById(rootView, id);

      id = R.id.guideline_start;
      Guideline guidelineStart = ViewBindings.findChildViewById(rootView, id);

      id = R.id.guideline_start_description;
      Guideline guidelineStartDescription = ViewBindings.findChildViewById(rootView, id);

      id = R.id.iv_description_one;
      ImageView ivDescriptionOne = ViewBindings.findChildViewById(rootView, id);
      if (ivDescriptionOne == null) {
        break missingId;
      }

      id = R.id.iv_description_two;
      ImageView ivDescriptionTwo = ViewBindings.findChildViewById(rootView, id);
      if (ivDescriptionTwo == null) {
        break missingId;
      }

      id = R.id.tv_btn_begin_description;
      TextView tvBtnBeginDescription = ViewBindings.findChildViewById(rootView, id);
      if (tvBtnBeginDescription == null) {
        break missingId;
      }

      id = R.id.tv_description_one;
      TextView tvDescriptionOne = ViewBindings.findChildViewById(rootView, id);
      if (tvDescriptionOne == null) {
        break missingId;
      }

      id = R.id.tv_description_two;
      TextView tvDescriptionTwo = ViewBindings.findChildViewById(rootView, id);
      if (tvDescriptionTwo == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      return new AboutInstallCardFragmentBinding((ConstraintLayout) rootView, btnBegin,
          binding_containerProgressBar, dividerDescription, dividerTitle, flowDescription,
          guidelineCenter, guidelineEnd, guidelineEndDescription, guidelineStart,
          guidelineStartDescription, ivDescriptionOne, ivDescriptionTwo, tvBtnBeginDescription,
          tvDescriptionOne, tvDescriptionTwo, tvTitle);
    }
    // getResourceName gives the package:type/entry form. If only the title were missing, the
    // message would end in package:id/tv_title. An id the resources cannot resolve throws
    // Resources.NotFoundException instead.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
