/*
 * Binds the views of the ble_device_data_fragment_new layout to typed final fields, so callers
 * reach each card, image, text and nested container without repeated lookups. A caller either
 * calls one of the inflate methods, which passes the new root to bind, or passes a root that is
 * already inflated straight to bind. bind looks up each required descendant by resource ID in a
 * fixed order and wraps three included containers in their own binding objects. It builds an
 * instance only when every lookup returns a view, and otherwise throws an exception naming the
 * first ID it could not find. The instance never reassigns its references, so it stays tied to the
 * single view tree it was bound to.
 */
package ru.peltera.config.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.card.MaterialCardView;

import ru.peltera.config.R;

/**
 * Holds the root ConstraintLayout and every required descendant as final references. The
 * constructor is private, so an instance can only be obtained through bind or the inflate methods
 * that call it.
 */
public final class BleDeviceDataFragmentNewBinding implements ViewBinding {
  /**
   * Kept private and exposed only through getRoot. bind casts the view it receives to
   * ConstraintLayout before storing it, so the layout's root element must be a ConstraintLayout or
   * a subclass of it.
   */
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Typed as plain View, so the lookup accepts any view class under action_bar_shadow without a
   * narrowing cast.
   */
  @NonNull
  public final View actionBarShadow;

  @NonNull
  public final CardView card;

  @NonNull
  public final CardView cardViewCn;

  @NonNull
  public final CardView cardViewCnt;

  @NonNull
  public final CardView cardViewEmpty;

  @NonNull
  public final CardView cardViewRecountLitres;

  @NonNull
  public final CardView cardViewTemperature;

  @NonNull
  public final CardView cardViewWithDeviceInfo;

  @NonNull
  public final CardView cardViewWithMacAddress;

  @NonNull
  public final CardView cardViewWithVbatAndRssi;

  /**
   * Holds a nested binding object rather than a view: bind finds the container_actionbar view and
   * wraps it, so the views inside that container are reached through this object's own fields.
   */
  @NonNull
  public final ViewActionbarBinding containerActionbar;

  /**
   * Built the same way as containerActionbar, from the view found under container_progress_bar.
   */
  @NonNull
  public final ViewProgressBarBinding containerProgressBar;

  @NonNull
  public final MaterialCardView cvWithError;

  @NonNull
  public final MaterialCardView cvWithErrorTdQ;

  /**
   * Built the same way as containerActionbar, from the view found under fuel_level_container.
   */
  @NonNull
  public final ViewTdLevelProgressContainerNewBinding fuelLevelContainer;

  /**
   * The two guidelines are required and bound like visible views, so removing either one from the
   * layout makes bind throw, even though a Guideline draws nothing.
   */
  @NonNull
  public final Guideline guideline10;

  @NonNull
  public final Guideline guideline90;

  @NonNull
  public final ImageView ivBattery;

  @NonNull
  public final ImageView ivCnt;

  @NonNull
  public final ImageView ivEmpty;

  @NonNull
  public final ImageView ivError;

  @NonNull
  public final ImageView ivErrorQ;

  @NonNull
  public final ImageView ivMac;

  @NonNull
  public final ImageView ivOppositeArrows;

  @NonNull
  public final ImageView ivRecountLitres;

  @NonNull
  public final ImageView ivSignalLevel;

  @NonNull
  public final ImageView ivSlider;

  @NonNull
  public final ImageView ivTemperature;

  @NonNull
  public final LinearLayout lin;

  @NonNull
  public final LinearLayout linearFirst;

  @NonNull
  public final LinearLayout linearSecond;

  @NonNull
  public final LinearLayout linearWithTdQItems;

  @NonNull
  public final TextView tvAbbreviation;

  @NonNull
  public final TextView tvCntData;

  @NonNull
  public final TextView tvCntTitle;

  @NonNull
  public final TextView tvDeviceModel;

  @NonNull
  public final TextView tvEmptyData;

  @NonNull
  public final TextView tvEmptyTitle;

  @NonNull
  public final TextView tvErrorDescription;

  @NonNull
  public final TextView tvErrorDescriptionTdQ;

  @NonNull
  public final TextView tvErrorTittle;

  @NonNull
  public final TextView tvErrorTittleTdQ;

  @NonNull
  public final TextView tvFirmwareVersion;

  @NonNull
  public final TextView tvLevelData;

  @NonNull
  public final TextView tvLevelTitle;

  @NonNull
  public final TextView tvMacData;

  @NonNull
  public final TextView tvMacTitle;

  /**
   * The only text field typed as AppCompatTextView. The generic lookup in bind is checked at
   * assignment, so if the view under tv_recount_litres_title is a plain TextView, bind fails with
   * a ClassCastException rather than the missing-view message.
   */
  @NonNull
  public final AppCompatTextView tvRecountLitresTitle;

  @NonNull
  public final TextView tvRssiData;

  @NonNull
  public final TextView tvSerialNumber;

  @NonNull
  public final TextView tvTdQCorrectionFactorData;

  @NonNull
  public final TextView tvTdQCorrectionFactorTitle;

  @NonNull
  public final TextView tvTdQParamsTitle;

  @NonNull
  public final TextView tvTdQStatusData;

  @NonNull
  public final TextView tvTdQStatusTitle;

  @NonNull
  public final TextView tvTemperatureData;

  @NonNull
  public final TextView tvTemperatureTitle;

  @NonNull
  public final TextView tvVbatData;

  /**
   * Only stores its arguments and performs no checks of its own. It relies on bind having already
   * rejected every null lookup before calling it, and being private means no other path can supply
   * values.
   */
  private BleDeviceDataFragmentNewBinding(@NonNull ConstraintLayout rootView,
      @NonNull View actionBarShadow, @NonNull CardView card, @NonNull CardView cardViewCn,
      @NonNull CardView cardViewCnt, @NonNull CardView cardViewEmpty,
      @NonNull CardView cardViewRecountLitres, @NonNull CardView cardViewTemperature,
      @NonNull CardView cardViewWithDeviceInfo, @NonNull CardView cardViewWithMacAddress,
      @NonNull CardView cardViewWithVbatAndRssi, @NonNull ViewActionbarBinding containerActionbar,
      @NonNull ViewProgressBarBinding containerProgressBar,
      @NonNull MaterialCardView cvWithError, @NonNull MaterialCardView cvWithErrorTdQ,
      @NonNull ViewTdLevelProgressContainerNewBinding fuelLevelContainer,
      @NonNull Guideline guideline10, @NonNull Guideline guideline90, @NonNull ImageView ivBattery,
      @NonNull ImageView ivCnt, @NonNull ImageView ivEmpty, @NonNull ImageView ivError,
      @NonNull ImageView ivErrorQ, @NonNull ImageView ivMac,
      @NonNull ImageView ivOppositeArrows, @NonNull ImageView ivRecountLitres,
      @NonNull ImageView ivSignalLevel, @NonNull ImageView ivSlider,
      @NonNull ImageView ivTemperature, @NonNull LinearLayout lin,
      @NonNull LinearLayout linearFirst, @NonNull LinearLayout linearSecond,
      @NonNull LinearLayout linearWithTdQItems, @NonNull TextView tvAbbreviation,
      @NonNull TextView tvCntData, @NonNull TextView tvCntTitle,
      @NonNull TextView tvDeviceModel, @NonNull TextView tvEmptyData,
      @NonNull TextView tvEmptyTitle, @NonNull TextView tvErrorDescription,
      @NonNull TextView tvErrorDescriptionTdQ, @NonNull TextView tvErrorTittle,
      @NonNull TextView tvErrorTittleTdQ, @NonNull TextView tvFirmwareVersion,
      @NonNull TextView tvLevelData, @NonNull TextView tvLevelTitle, @NonNull TextView tvMacData,
      @NonNull TextView tvMacTitle, @NonNull AppCompatTextView tvRecountLitresTitle,
      @NonNull TextView tvRssiData, @NonNull TextView tvSerialNumber,
      @NonNull TextView tvTdQCorrectionFactorData, @NonNull TextView tvTdQCorrectionFactorTitle,
      @NonNull TextView tvTdQParamsTitle, @NonNull TextView tvTdQStatusData,
      @NonNull TextView tvTdQStatusTitle, @NonNull TextView tvTemperatureData,
      @NonNull TextView tvTemperatureTitle, @NonNull TextView tvVbatData) {
    // The constructor takes many parameters of the same type (ten CardViews, many TextViews), so
    // two swapped arguments in bind's constructor call would still compile and bind the wrong view
    // to a field. The call, this parameter list and these assignments must stay in the same order.
    this.rootView = rootView;
    this.actionBarShadow = actionBarShadow;
    this.card = card;
    this.cardViewCn = cardViewCn;
    this.cardViewCnt = cardViewCnt;
    this.cardViewEmpty = cardViewEmpty;
    this.cardViewRecountLitres = cardViewRecountLitres;
    this.cardViewTemperature = cardViewTemperature;
    this.cardViewWithDeviceInfo = cardViewWithDeviceInfo;
    this.cardViewWithMacAddress = cardViewWithMacAddress;
    this.cardViewWithVbatAndRssi = cardViewWithVbatAndRssi;
    this.containerActionbar = containerActionbar;
    this.containerProgressBar = containerProgressBar;
    this.cvWithError = cvWithError;
    this.cvWithErrorTdQ = cvWithErrorTdQ;
    this.fuelLevelContainer = fuelLevelContainer;
    this.guideline10 = guideline10;
    this.guideline90 = guideline90;
    this.ivBattery = ivBattery;
    this.ivCnt = ivCnt;
    this.ivEmpty = ivEmpty;
    this.ivError = ivError;
    this.ivErrorQ = ivErrorQ;
    this.ivMac = ivMac;
    this.ivOppositeArrows = ivOppositeArrows;
    this.ivRecountLitres = ivRecountLitres;
    this.ivSignalLevel = ivSignalLevel;
    this.ivSlider = ivSlider;
    this.ivTemperature = ivTemperature;
    this.lin = lin;
    this.linearFirst = linearFirst;
    this.linearSecond = linearSecond;
    this.linearWithTdQItems = linearWithTdQItems;
    this.tvAbbreviation = tvAbbreviation;
    this.tvCntData = tvCntData;
    this.tvCntTitle = tvCntTitle;
    this.tvDeviceModel = tvDeviceModel;
    this.tvEmptyData = tvEmptyData;
    this.tvEmptyTitle = tvEmptyTitle;
    this.tvErrorDescription = tvErrorDescription;
    this.tvErrorDescriptionTdQ = tvErrorDescriptionTdQ;
    this.tvErrorTittle = tvErrorTittle;
    this.tvErrorTittleTdQ = tvErrorTittleTdQ;
    this.tvFirmwareVersion = tvFirmwareVersion;
    this.tvLevelData = tvLevelData;
    this.tvLevelTitle = tvLevelTitle;
    this.tvMacData = tvMacData;
    this.tvMacTitle = tvMacTitle;
    this.tvRecountLitresTitle = tvRecountLitresTitle;
    this.tvRssiData = tvRssiData;
    this.tvSerialNumber = tvSerialNumber;
    this.tvTdQCorrectionFactorData = tvTdQCorrectionFactorData;
    this.tvTdQCorrectionFactorTitle = tvTdQCorrectionFactorTitle;
    this.tvTdQParamsTitle = tvTdQParamsTitle;
    this.tvTdQStatusData = tvTdQStatusData;
    this.tvTdQStatusTitle = tvTdQStatusTitle;
    this.tvTemperatureData = tvTemperatureData;
    this.tvTemperatureTitle = tvTemperatureTitle;
    this.tvVbatData = tvVbatData;
  }

  /**
   * Satisfies ViewBinding by returning the same object that was passed to bind, typed as
   * ConstraintLayout. With the inflate methods, this is the layout's own root and never the
   * parent.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent and without attaching. The inflater therefore has no parent to resolve
   * the root element's layout attributes against, and the returned tree is detached until the
   * caller adds it somewhere.
   */
  @NonNull
  public static BleDeviceDataFragmentNewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * When a parent is given, it is used by the inflater only to build layout parameters for the
   * root. Attaching happens afterwards, in a separate step, only if attachToParent is true.
   */
  @NonNull
  public static BleDeviceDataFragmentNewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passes false for attachment even when the caller wants to attach. With true, LayoutInflater
    // returns the parent instead of the inflated root, and bind would then search and cast the
    // wrong view.
    View root = inflater.inflate(R.layout.ble_device_data_fragment_new, parent, false);
    // If attachToParent is true, parent must be non-null, or addView throws a
    // NullPointerException. For example, inflate(inflater, null, true) inflates successfully and
    // then fails at this point.
    if (attachToParent) {
      parent.addView(root);
    }
    // Attachment happens before binding, so if bind throws, the root has already been added to the
    // parent. The caller must cope with a partly built screen in that case.
    return bind(root);
  }

  /**
   * Takes a root view that is already inflated and returns the filled binding, or throws. On
   * success, every field of the result is non-null.
   */
  @NonNull
  public static BleDeviceDataFragmentNewBinding bind(@NonNull View rootView) {
    // Each required view is looked up in turn; the first missing one ends in an exception naming its ID.
    int id;
    // The labelled block acts as a single failure exit: each break jumps past the return, to the
    // code after the block. id must be set before every lookup, because a lookup that skipped
    // updating id would report the previous view's ID in the exception.
    missingId: {
      id = R.id.action_bar_shadow;
      View actionBarShadow = ViewBindings.findChildViewById(rootView, id);
      // A null result means no view in the tree under rootView carries this ID. Breaking here
      // leaves id equal to R.id.action_bar_shadow, so the exception names that ID and no later
      // lookup runs.
      if (actionBarShadow == null) {
        break missingId;
      }

      id = R.id.card;
      CardView card = ViewBindings.findChildViewById(rootView, id);
      if (card == null) {
        break missingId;
      }

      id = R.id.card_view_cn;
      CardView cardViewCn = ViewBindings.findChildViewById(rootView, id);
      if (cardViewCn == null) {
        break missingId;
      }

      id = R.id.card_view_cnt;
      CardView cardViewCnt = ViewBindings.findChildViewById(rootView, id);
      if (cardViewCnt == null) {
        break missingId;
      }

      id = R.id.card_view_empty;
      CardView cardViewEmpty = ViewBindings.findChildViewById(rootView, id);
      if (cardViewEmpty == null) {
        break missingId;
      }

      id = R.id.card_view_recount_litres;
      CardView cardViewRecountLitres = ViewBindings.findChildViewById(rootView, id);
      if (cardViewRecountLitres == null) {
        break missingId;
      }

      id = R.id.card_view_temperature;
      CardView cardViewTemperature = ViewBindings.findChildViewById(rootView, id);
      if (cardViewTemperature == null) {
        break missingId;
      }

      id = R.id.card_view_with_device_info;
      CardView cardViewWithDeviceInfo = ViewBindings.findChildViewById(rootView, id);
      if (cardViewWithDeviceInfo == null) {
        break missingId;
      }

      id = R.id.card_view_with_mac_address;
      CardView cardViewWithMacAddress = ViewBindings.findChildViewById(rootView, id);
      if (cardViewWithMacAddress == null) {
        break missingId;
      }

      id = R.id.card_view_with_vbat_and_rssi;
      CardView cardViewWithVbatAndRssi = ViewBindings.findChildViewById(rootView, id);
      if (cardViewWithVbatAndRssi == null) {
        break missingId;
      }

      id = R.id.container_actionbar;
      View containerActionbar = ViewBindings.findChildViewById(rootView, id);
      if (containerActionbar == null) {
        break missingId;
      }
      // The nested binding is created as soon as its container is found, before the remaining
      // lookups. Any failure inside ViewActionbarBinding.bind therefore surfaces before this
      // method checks the IDs that follow.
      ViewActionbarBinding binding_containerActionbar = ViewActionbarBinding.bind(containerActionbar);

      id = R.id.container_progress_bar;
      View containerProgressBar = ViewBindings.findChildViewById(rootView, id);
      if (containerProgressBar == null) {
        break missingId;
      }
      // As with the action bar container, the progress bar binding is built right after its
      // lookup, before the next ID is checked.
      ViewProgressBarBinding binding_containerProgressBar = ViewProgressBarBinding.bind(containerProgressBar);

      id = R.id.cv_with_error;
      MaterialCardView cvWithError = ViewBindings.findChildViewById(rootView, id);
      if (cvWithError == null) {
        break missingId;
      }

      id = R.id.cv_with_error_td_q;
      MaterialCardView cvWithErrorTdQ = ViewBindings.findChildViewById(rootView, id);
      if (cvWithErrorTdQ == null) {
        break missingId;
      }

      id = R.id.fuel_level_container;
      View fuelLevelContainer = ViewBindings.findChildViewById(rootView, id);
      if (fuelLevelContainer == null) {
        break missingId;
      }
      // Wraps the fuel level container immediately. The field receives this binding object, and
      // the raw container view is not stored on its own.
      ViewTdLevelProgressContainerNewBinding binding_fuelLevelContainer = ViewTdLevelProgressContainerNewBinding.bind(fuelLevelContainer);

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

      id = R.id.iv_battery;
      ImageView ivBattery = ViewBindings.findChildViewById(rootView, id);
      if (ivBattery == null) {
        break missingId;
      }

      id = R.id.iv_cnt;
      ImageView ivCnt = ViewBindings.findChildViewById(rootView, id);
      if (ivCnt == null) {
        break missingId;
      }

      id = R.id.iv_empty;
      ImageView ivEmpty = ViewBindings.findChildViewById(rootView, id);
      if (ivEmpty == null) {
        break missingId;
      }

      id = R.id.iv_error;
      ImageView ivError = ViewBindings.findChildViewById(rootView, id);
      if (ivError == null) {
        break missingId;
      }

      id = R.id.iv_error_q;
      ImageView ivErrorQ = ViewBindings.findChildViewById(rootView, id);
      if (ivErrorQ == null) {
        break missingId;
      }

      id = R.id.iv_mac;
      ImageView ivMac = ViewBindings.findChildViewById(rootView, id);
      if (ivMac == null) {
        break missingId;
      }

      id = R.id.iv_opposite_arrows;
      ImageView ivOppositeArrows = ViewBindings.findChildViewById(rootView, id);
      if (ivOppositeArrows == null) {
        break missingId;
      }

      id = R.id.iv_recount_litres;
      ImageView ivRecountLitres = ViewBindings.findChildViewById(rootView, id);
      if (ivRecountLitres == null) {
        break missingId;
      }

      id = R.id.iv_signal_level;
      ImageView ivSignalLevel = ViewBindings.findChildViewById(rootView, id);
      if (ivSignalLevel == null) {
        break missingId;
      }

      id = R.id.iv_slider;
      ImageView ivSlider = ViewBindings.findChildViewById(rootView, id);
      if (ivSlider == null) {
        break missingId;
      }

      id = R.id.iv_temperature;
      ImageView ivTemperature = ViewBindings.findChildViewById(rootView, id);
      if (ivTemperature == null) {
        break missingId;
      }

      id = R.id.lin;
      LinearLayout lin = ViewBindings.findChildViewById(rootView, id);
      if (lin == null) {
        break missingId;
      }

      id = R.id.linear_first;
      LinearLayout linearFirst = ViewBindings.findChildViewById(rootView, id);
      if (linearFirst == null) {
        break missingId;
      }

      id = R.id.linear_second;
      LinearLayout linearSecond = ViewBindings.findChildViewById(rootView, id);
      if (linearSecond == null) {
        break missingId;
      }

      id = R.id.linear_with_td_q_items;
      LinearLayout linearWithTdQItems = ViewBindings.findChildViewById(rootView, id);
      if (linearWithTdQItems == null) {
        break missingId;
      }

      id = R.id.tv_abbreviation;
      TextView tvAbbreviation = ViewBindings.findChildViewById(rootView, id);
      if (tvAbbreviation == null) {
        break missingId;
      }

      id = R.id.tv_cnt_data;
      TextView tvCntData = ViewBindings.findChildViewById(rootView, id);
      if (tvCntData == null) {
        break missingId;
      }

      id = R.id.tv_cnt_title;
      TextView tvCntTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvCntTitle == null) {
        break missingId;
      }

      id = R.id.tv_device_model;
      TextView tvDeviceModel = ViewBindings.findChildViewById(rootView, id);
      if (tvDeviceModel == null) {
        break missingId;
      }

      id = R.id.tv_empty_data;
      TextView tvEmptyData = ViewBindings.findChildViewById(rootView, id);
      if (tvEmptyData == null) {
        break missingId;
      }

      id = R.id.tv_empty_title;
      TextView tvEmptyTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvEmptyTitle == null) {
        break missingId;
      }

      id = R.id.tv_error_description;
      TextView tvErrorDescription = ViewBindings.findChildViewById(rootView, id);
      if (tvErrorDescription == null) {
        break missingId;
      }

      id = R.id.tv_error_description_td_q;
      TextView tvErrorDescriptionTdQ = ViewBindings.findChildViewById(rootView, id);
      if (tvErrorDescriptionTdQ == null) {
        break missingId;
      }

      id = R.id.tv_error_tittle;
      TextView tvErrorTittle = ViewBindings.findChildViewById(rootView, id);
      if (tvErrorTittle == null) {
        break missingId;
      }

      id = R.id.tv_error_tittle_td_q;
      TextView tvErrorTittleTdQ = ViewBindings.findChildViewById(rootView, id);
      if (tvErrorTittleTdQ == null) {
        break missingId;
      }

      id = R.id.tv_firmware_version;
      TextView tvFirmwareVersion = ViewBindings.findChildViewById(rootView, id);
      if (tvFirmwareVersion == null) {
        break missingId;
      }

      id = R.id.tv_level_data;
      TextView tvLevelData = ViewBindings.findChildViewById(rootView, id);
      if (tvLevelData == null) {
        break missingId;
      }

      id = R.id.tv_level_title;
      TextView tvLevelTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvLevelTitle == null) {
        break missingId;
      }

      id = R.id.tv_mac_data;
      TextView tvMacData = ViewBindings.findChildViewById(rootView, id);
      if (tvMacData == null) {
        break missingId;
      }

      id = R.id.tv_mac_title;
      TextView tvMacTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvMacTitle == null) {
        break missingId;
      }

      id = R.id.tv_recount_litres_title;
      // The assignment inserts a runtime cast to AppCompatTextView. A view of another class under
      // this ID throws a ClassCastException here, which does not pass through the missingId exit.
      AppCompatTextView tvRecountLitresTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvRecountLitresTitle == null) {
        break missingId;
      }

      id = R.id.tv_rssi_data;
      TextView tvRssiData = ViewBindings.findChildViewById(rootView, id);
      if (tvRssiData == null) {
        break missingId;
      }

      id = R.id.tv_serial_number;
      TextView tvSerialNumber = ViewBindings.findChildViewById(rootView, id);
      if (tvSerialNumber == null) {
        break missingId;
      }

      id = R.id.tv_td_q_correction_factor_data;
      TextView tvTdQCorrectionFactorData = ViewBindings.findChildViewById(rootView, id);
      if (tvTdQCorrectionFactorData == null) {
        break missingId;
      }

      id = R.id.tv_td_q_correction_factor_title;
      TextView tvTdQCorrectionFactorTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTdQCorrectionFactorTitle == null) {
        break missingId;
      }

      id = R.id.tv_td_q_params_title;
      TextView tvTdQParamsTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTdQParamsTitle == null) {
        break missingId;
      }

      id = R.id.tv_td_q_status_data;
      TextView tvTdQStatusData = ViewBindings.findChildViewById(rootView, id);
      if (tvTdQStatusData == null) {
        break missingId;
      }

      id = R.id.tv_td_q_status_title;
      TextView tvTdQStatusTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTdQStatusTitle == null) {
        break missingId;
      }

      id = R.id.tv_temperature_data;
      TextView tvTemperatureData = ViewBindings.findChildViewById(rootView, id);
      if (tvTemperatureData == null) {
        break missingId;
      }

      id = R.id.tv_temperature_title;
      TextView tvTemperatureTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTemperatureTitle == null) {
        break missingId;
      }

      id = R.id.tv_vbat_data;
      TextView tvVbatData = ViewBindings.findChildViewById(rootView, id);
      if (tvVbatData == null) {
        break missingId;
      }

      // Reached only when every lookup returned a view. The cast of rootView to ConstraintLayout
      // can still throw a ClassCastException, for example when bind is given a root of another
      // layout class, even if all the descendants were found. The argument order must match the
      // constructor exactly.
      return new BleDeviceDataFragmentNewBinding((ConstraintLayout) rootView, actionBarShadow, card,
          cardViewCn, cardViewCnt, cardViewEmpty, cardViewRecountLitres, cardViewTemperature,
          cardViewWithDeviceInfo, cardViewWithMacAddress, cardViewWithVbatAndRssi,
          binding_containerActionbar, binding_containerProgressBar, cvWithError, cvWithErrorTdQ,
          binding_fuelLevelContainer, guideline10, guideline90, ivBattery, ivCnt, ivEmpty, ivError,
          ivErrorQ, ivMac, ivOppositeArrows, ivRecountLitres, ivSignalLevel, ivSlider,
          ivTemperature, lin, linearFirst, linearSecond, linearWithTdQItems, tvAbbreviation,
          tvCntData, tvCntTitle, tvDeviceModel, tvEmptyData, tvEmptyTitle, tvErrorDescription,
          tvErrorDescriptionTdQ, tvErrorTittle, tvErrorTittleTdQ, tvFirmwareVersion, tvLevelData,
          tvLevelTitle, tvMacData, tvMacTitle, tvRecountLitresTitle, tvRssiData, tvSerialNumber,
          tvTdQCorrectionFactorData, tvTdQCorrectionFactorTitle, tvTdQParamsTitle,
          tvTdQStatusData, tvTdQStatusTitle, tvTemperatureData, tvTemperatureTitle, tvVbatData);
    }
    // Runs only after a break out of the block. getResourceName turns the numeric ID into its
    // package:type/entry form; for a missing tv_vbat_data view, the name would end in
    // id/tv_vbat_data.
    String missingId = rootView.getResources().getResourceName(id);
    // The exception propagates to whoever called bind or inflate. Because the method returns
    // inside the block on success, reaching this line always means one required view was absent.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
