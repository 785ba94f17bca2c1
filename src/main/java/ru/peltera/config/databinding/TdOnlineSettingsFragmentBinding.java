/*
 * Gives typed, non-null access to the views of the td_online_settings_fragment layout, whose root
 * is a FrameLayout. Either inflate overload builds the view tree from that layout and passes its
 * root to bind, which finds each child by resource ID and only then calls the private constructor,
 * so an instance never exists with a field unset. Included sub-layouts are held as
 * ViewActionbarBinding, ViewTitleCheckSpinnerBinding and ViewProgressBarBinding objects rather
 * than as plain views. All fields are final, so nothing here changes after construction; callers
 * read or configure the widgets through them.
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
import androidx.appcompat.widget.SwitchCompat;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ru.peltera.config.R;

/**
 * Implementing ViewBinding lets code that accepts any binding call getRoot; instances come only
 * from bind, because the constructor is private.
 */
public final class TdOnlineSettingsFragmentBinding implements ViewBinding {
  /**
   * Root of the inflated tree, kept private and exposed through getRoot with the narrower
   * FrameLayout type.
   */
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final TextView btnAutoCalibrate;

  @NonNull
  public final CardView btnConversionToLitres;

  @NonNull
  public final TextView btnEmpty;

  @NonNull
  public final TextView btnFull;

  @NonNull
  public final TextView btnWriteParamsInDevice;

  @NonNull
  public final CardView cardViewData;

  @NonNull
  public final CardView cardViewSecond;

  /**
   * Holds a binding for an included layout, not a bare view: bind wraps the found container with
   * ViewActionbarBinding.bind, so the included children are reached as this object's own fields.
   */
  @NonNull
  public final ViewActionbarBinding containerActionbar;

  /**
   * containerFiltrationValue and containerMaxLevel share the ViewTitleCheckSpinnerBinding type but
   * are bound from containers with different IDs, so each refers to its own copy of that
   * sub-layout.
   */
  @NonNull
  public final ViewTitleCheckSpinnerBinding containerFiltrationValue;

  @NonNull
  public final ViewTitleCheckSpinnerBinding containerMaxLevel;

  @NonNull
  public final ViewProgressBarBinding containerProgressBar;

  /**
   * Guidelines are ConstraintLayout helpers that only position other widgets and draw nothing, yet
   * bind still requires each one to be present.
   */
  @NonNull
  public final Guideline guidelineEnd;

  @NonNull
  public final Guideline guidelineStart;

  @NonNull
  public final ImageView ivArrowsRight;

  @NonNull
  public final ImageView ivRecountLitres;

  @NonNull
  public final ConstraintLayout layoutBlock;

  @NonNull
  public final LinearLayout linearFirst;

  @NonNull
  public final LinearLayout linearFour;

  @NonNull
  public final LinearLayout linearSecond;

  @NonNull
  public final SwitchCompat switchOnAutoCalibrate;

  @NonNull
  public final SwitchCompat switchOnTemperatureCompensation;

  @NonNull
  public final TextView tvCalibrationTitle;

  @NonNull
  public final TextView tvCntTitle;

  @NonNull
  public final TextView tvCntValue;

  @NonNull
  public final TextView tvConversionToLitresTitle;

  @NonNull
  public final TextView tvEmpty;

  @NonNull
  public final TextView tvFull;

  @NonNull
  public final TextView tvLevelTitle;

  @NonNull
  public final TextView tvLevelValue;

  @NonNull
  public final TextView tvOnAutoCalibrate;

  @NonNull
  public final TextView tvState;

  @NonNull
  public final TextView tvTemperatureCompensation;

  @NonNull
  public final Guideline vertivalGuide50;

  @NonNull
  public final Guideline vertivalGuide70;

  private TdOnlineSettingsFragmentBinding(@NonNull FrameLayout rootView,
      @NonNull TextView btnAutoCalibrate, @NonNull CardView btnConversionToLitres,
      @NonNull TextView btnEmpty, @NonNull TextView btnFull,
      @NonNull TextView btnWriteParamsInDevice, @NonNull CardView cardViewData,
      @NonNull CardView cardViewSecond, @NonNull ViewActionbarBinding containerActionbar,
      @NonNull ViewTitleCheckSpinnerBinding containerFiltrationValue,
      @NonNull ViewTitleCheckSpinnerBinding containerMaxLevel,
      @NonNull ViewProgressBarBinding containerProgressBar, @NonNull Guideline guidelineEnd,
      @NonNull Guideline guidelineStart, @NonNull ImageView ivArrowsRight,
      @NonNull ImageView ivRecountLitres, @NonNull ConstraintLayout layoutBlock,
      @NonNull LinearLayout linearFirst, @NonNull LinearLayout linearFour,
      @NonNull LinearLayout linearSecond, @NonNull SwitchCompat switchOnAutoCalibrate,
      @NonNull SwitchCompat switchOnTemperatureCompensation, @NonNull TextView tvCalibrationTitle,
      @NonNull TextView tvCntTitle, @NonNull TextView tvCntValue,
      @NonNull TextView tvConversionToLitresTitle, @NonNull TextView tvEmpty,
      @NonNull TextView tvFull, @NonNull TextView tvLevelTitle, @NonNull TextView tvLevelValue,
      @NonNull TextView tvOnAutoCalibrate, @NonNull TextView tvState,
      @NonNull TextView tvTemperatureCompensation, @NonNull Guideline vertivalGuide50,
      @NonNull Guideline vertivalGuide70) {
    this.rootView = rootView;
    this.btnAutoCalibrate = btnAutoCalibrate;
    this.btnConversionToLitres = btnConversionToLitres;
    this.btnEmpty = btnEmpty;
    this.btnFull = btnFull;
    this.btnWriteParamsInDevice = btnWriteParamsInDevice;
    this.cardViewData = cardViewData;
    this.cardViewSecond = cardViewSecond;
    this.containerActionbar = containerActionbar;
    this.containerFiltrationValue = containerFiltrationValue;
    this.containerMaxLevel = containerMaxLevel;
    this.containerProgressBar = containerProgressBar;
    this.guidelineEnd = guidelineEnd;
    this.guidelineStart = guidelineStart;
    this.ivArrowsRight = ivArrowsRight;
    this.ivRecountLitres = ivRecountLitres;
    this.layoutBlock = layoutBlock;
    this.linearFirst = linearFirst;
    this.linearFour = linearFour;
    this.linearSecond = linearSecond;
    this.switchOnAutoCalibrate = switchOnAutoCalibrate;
    this.switchOnTemperatureCompensation = switchOnTemperatureCompensation;
    this.tvCalibrationTitle = tvCalibrationTitle;
    this.tvCntTitle = tvCntTitle;
    this.tvCntValue = tvCntValue;
    this.tvConversionToLitresTitle = tvConversionToLitresTitle;
    this.tvEmpty = tvEmpty;
    this.tvFull = tvFull;
    this.tvLevelTitle = tvLevelTitle;
    this.tvLevelValue = tvLevelValue;
    this.tvOnAutoCalibrate = tvOnAutoCalibrate;
    this.tvState = tvState;
    this.tvTemperatureCompensation = tvTemperatureCompensation;
    this.vertivalGuide50 = vertivalGuide50;
    this.vertivalGuide70 = vertivalGuide70;
  }

  /**
   * Narrows ViewBinding.getRoot's View return type to FrameLayout, so callers can use FrameLayout
   * methods without a cast.
   */
  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  /**
   * With no parent, the inflater cannot turn the root's layout_ attributes into LayoutParams; use
   * the three-argument form when the future parent is known.
   */
  @NonNull
  public static TdOnlineSettingsFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * parent may be null only while attachToParent is false; with attachToParent true and a null
   * parent, parent.addView throws NullPointerException.
   */
  @NonNull
  public static TdOnlineSettingsFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false so inflate returns the layout's own root rather than parent,
    // while parent still supplies its LayoutParams; attaching happens separately below so bind
    // always receives the FrameLayout root.
    View root = inflater.inflate(R.layout.td_online_settings_fragment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * rootView must be the root of this layout, such as the view returned by inflate; if it is not a
   * FrameLayout, the cast fails with ClassCastException only after all lookups have succeeded.
   */
  @NonNull
  public static TdOnlineSettingsFragmentBinding bind(@NonNull View rootView) {
    // Looks up each required child in turn; the first missing one is reported by its ID.
    int id;
    // The labeled block lets any failed lookup jump straight to the throw below; id is set before
    // each lookup so that, on break, it still holds the absent ID. Lookups run in alphabetical ID
    // order, so if both btn_empty and tv_full are absent, btn_empty is the one reported.
    missingId: {
      id = R.id.btn_auto_calibrate;
      // findChildViewById searches rootView's descendants and returns null when none has the ID;
      // the result type is inferred from the variable, so a view of another class under this ID
      // throws ClassCastException here instead of reaching the null check.
      TextView btnAutoCalibrate = ViewBindings.findChildViewById(rootView, id);
      if (btnAutoCalibrate == null) {
        break missingId;
      }

      id = R.id.btn_conversion_to_litres;
      CardView btnConversionToLitres = ViewBindings.findChildViewById(rootView, id);
      if (btnConversionToLitres == null) {
        break missingId;
      }

      id = R.id.btn_empty;
      TextView btnEmpty = ViewBindings.findChildViewById(rootView, id);
      if (btnEmpty == null) {
        break missingId;
      }

      id = R.id.btn_full;
      TextView btnFull = ViewBindings.findChildViewById(rootView, id);
      if (btnFull == null) {
        break missingId;
      }

      id = R.id.btn_write_params_in_device;
      TextView btnWriteParamsInDevice = ViewBindings.findChildViewById(rootView, id);
      if (btnWriteParamsInDevice == null) {
        break missingId;
      }

      id = R.id.card_view_data;
      CardView cardViewData = ViewBindings.findChildViewById(rootView, id);
      if (cardViewData == null) {
        break missingId;
      }

      id = R.id.card_view_second;
      CardView cardViewSecond = ViewBindings.findChildViewById(rootView, id);
      if (cardViewSecond == null) {
        break missingId;
      }

      id = R.id.container_actionbar;
      // An included layout is fetched as a plain View because only the nested binding's bind knows
      // its inner structure; the resulting binding, not this View, is what gets stored.
      View containerActionbar = ViewBindings.findChildViewById(rootView, id);
      if (containerActionbar == null) {
        break missingId;
      }
      ViewActionbarBinding binding_containerActionbar = ViewActionbarBinding.bind(containerActionbar);

      id = R.id.container_filtration_value;
      View containerFiltrationValue = ViewBindings.findChildViewById(rootView, id);
      if (containerFiltrationValue == null) {
        break missingId;
      }
      // The same binding class is used again for container_max_level below; each call binds only
      // the subtree under its own container.
      ViewTitleCheckSpinnerBinding binding_containerFiltrationValue = ViewTitleCheckSpinnerBinding.bind(containerFiltrationValue);

      id = R.id.container_max_level;
      View containerMaxLevel = ViewBindings.findChildViewById(rootView, id);
      if (containerMaxLevel == null) {
        break missingId;
      }
      ViewTitleCheckSpinnerBinding binding_containerMaxLevel = ViewTitleCheckSpinnerBinding.bind(containerMaxLevel);

      id = R.id.container_progress_bar;
      View containerProgressBar = ViewBindings.findChildViewById(rootView, id);
      if (containerProgressBar == null) {
        break missingId;
      }
      ViewProgressBarBinding binding_containerProgressBar = ViewProgressBarBinding.bind(containerProgressBar);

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

      id = R.id.iv_arrows_right;
      ImageView ivArrowsRight = ViewBindings.findChildViewById(rootView, id);
      if (ivArrowsRight == null) {
        break missingId;
      }

      id = R.id.iv_recount_litres;
      ImageView ivRecountLitres = ViewBindings.findChildViewById(rootView, id);
      if (ivRecountLitres == null) {
        break missingId;
      }

      id = R.id.layout_block;
      ConstraintLayout layoutBlock = ViewBindings.findChildViewById(rootView, id);
      if (layoutBlock == null) {
        break missingId;
      }

      id = R.id.linear_first;
      LinearLayout linearFirst = ViewBindings.findChildViewById(rootView, id);
      if (linearFirst == null) {
        break missingId;
      }

      id = R.id.linear_four;
      LinearLayout linearFour = ViewBindings.findChildViewById(rootView, id);
      if (linearFour == null) {
        break missingId;
      }

      id = R.id.linear_second;
      LinearLayout linearSecond = ViewBindings.findChildViewById(rootView, id);
      if (linearSecond == null) {
        break missingId;
      }

      id = R.id.switch_on_auto_calibrate;
      SwitchCompat switchOnAutoCalibrate = ViewBindings.findChildViewById(rootView, id);
      if (switchOnAutoCalibrate == null) {
        break missingId;
      }

      id = R.id.switch_on_temperature_compensation;
      SwitchCompat switchOnTemperatureCompensation = ViewBindings.findChildViewById(rootView, id);
      if (switchOnTemperatureCompensation == null) {
        break missingId;
      }

      id = R.id.tv_calibration_title;
      TextView tvCalibrationTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvCalibrationTitle == null) {
        break missingId;
      }

      id = R.id.tv_cnt_title;
      TextView tvCntTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvCntTitle == null) {
        break missingId;
      }

      id = R.id.tv_cnt_value;
      TextView tvCntValue = ViewBindings.findChildViewById(rootView, id);
      if (tvCntValue == null) {
        break missingId;
      }

      id = R.id.tv_conversion_to_litres_title;
      TextView tvConversionToLitresTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvConversionToLitresTitle == null) {
        break missingId;
      }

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

      id = R.id.tv_level_title;
      TextView tvLevelTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvLevelTitle == null) {
        break missingId;
      }

      id = R.id.tv_level_value;
      TextView tvLevelValue = ViewBindings.findChildViewById(rootView, id);
      if (tvLevelValue == null) {
        break missingId;
      }

      id = R.id.tv_on_auto_calibrate;
      TextView tvOnAutoCalibrate = ViewBindings.findChildViewById(rootView, id);
      if (tvOnAutoCalibrate == null) {
        break missingId;
      }

      id = R.id.tv_state;
      TextView tvState = ViewBindings.findChildViewById(rootView, id);
      if (tvState == null) {
        break missingId;
      }

      id = R.id.tv_temperature_compensation;
      TextView tvTemperatureCompensation = ViewBindings.findChildViewById(rootView, id);
      if (tvTemperatureCompensation == null) {
        break missingId;
      }

      id = R.id.vertival_guide_50;
      Guideline vertivalGuide50 = ViewBindings.findChildViewById(rootView, id);
      if (vertivalGuide50 == null) {
        break missingId;
      }

      id = R.id.vertival_guide_70;
      Guideline vertivalGuide70 = ViewBindings.findChildViewById(rootView, id);
      if (vertivalGuide70 == null) {
        break missingId;
      }

      // Reached only when no break fired; the nested bindings are passed in place of their
      // container views.
      return new TdOnlineSettingsFragmentBinding((FrameLayout) rootView, btnAutoCalibrate,
          btnConversionToLitres, btnEmpty, btnFull, btnWriteParamsInDevice, cardViewData,
          cardViewSecond, binding_containerActionbar, binding_containerFiltrationValue,
          binding_containerMaxLevel, binding_containerProgressBar, guidelineEnd, guidelineStart,
          ivArrowsRight, ivRecountLitres, layoutBlock, linearFirst, linearFour, linearSecond,
          switchOnAutoCalibrate, switchOnTemperatureCompensation, tvCalibrationTitle, tvCntTitle,
          tvCntValue, tvConversionToLitresTitle, tvEmpty, tvFull, tvLevelTitle, tvLevelValue,
          tvOnAutoCalibrate, tvState, tvTemperatureCompensation, vertivalGuide50, vertivalGuide70);
    }
    // getResourceName gives the full "package:type/entry" form. For example, a missing btn_full is
    // reported as "ru.peltera.config:id/btn_full", which names the XML ID the layout lacks.
    String missingId = rootView.getResources().getResourceName(id);
    // A missing view is reported as NullPointerException even though the cause is a layout and ID
    // mismatch; the message carries the full ID name, so code catching it can tell which child was
    // absent.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
