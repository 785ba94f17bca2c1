/*
 * Binds the views of the ble_device_menu_fragment_new layout to typed final fields, so callers
 * reach them without their own lookups. An instance comes from inflate, which inflates the layout
 * and hands its root to bind, or from calling bind directly on a tree inflated elsewhere. bind
 * looks up each required id under the root in a fixed order and wraps the two included containers
 * in their own binding classes. It throws NullPointerException naming the first id it cannot find,
 * so a returned binding never holds a null field. The root must be a ConstraintLayout, because
 * bind casts it before building the instance.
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
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ru.peltera.config.R;

/**
 * Holds references only: every field is final and set once by the private constructor. A binding
 * therefore stays tied to the one view tree it was built from, and a re-inflated layout needs a
 * new binding.
 */
public final class BleDeviceMenuFragmentNewBinding implements ViewBinding {
  /**
   * Kept private and exposed through getRoot, typed as ConstraintLayout rather than plain View.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final View actionBarShadow;

  @NonNull
  public final CardView cardViewAdditionalFeatures;

  @NonNull
  public final CardView cardViewAdditionalSettings;

  @NonNull
  public final CardView cardViewData;

  @NonNull
  public final CardView cardViewSettings;

  @NonNull
  public final CardView cardViewTarirovka;

  @NonNull
  public final CardView cardViewUnknown;

  @NonNull
  public final CardView cardViewWithVbatAndRssi;

  /**
   * Holds the included action bar's own binding, not a raw view; the view found under
   * container_actionbar is its root, and its children are reached through it.
   */
  @NonNull
  public final ViewActionbarBinding containerActionbar;

  /**
   * Same pattern as containerActionbar, for the view found under container_progress_bar.
   */
  @NonNull
  public final ViewProgressBarBinding containerProgressBar;

  @NonNull
  public final Guideline guideline10;

  @NonNull
  public final Guideline guideline90;

  @NonNull
  public final ImageView ivBattery;

  @NonNull
  public final ImageView ivCnt;

  @NonNull
  public final ImageView ivMac;

  /**
   * Bound to id iv_mac_, not to iv_mac, which backs ivMac.
   */
  @NonNull
  public final ImageView ivMac1;

  @NonNull
  public final ImageView ivRecountLitres;

  @NonNull
  public final ImageView ivSignalLevel;

  @NonNull
  public final ImageView ivTemperature;

  @NonNull
  public final LinearLayout linearFirst;

  @NonNull
  public final LinearLayout linearSecond;

  @NonNull
  public final LinearLayout linearThird;

  @NonNull
  public final TextView tvAdditionSettingsTitle;

  @NonNull
  public final TextView tvAdditionalFeaturesTitle;

  @NonNull
  public final TextView tvDataTitle;

  @NonNull
  public final TextView tvRssiData;

  @NonNull
  public final TextView tvSettingsTitle;

  @NonNull
  public final TextView tvTarirovkaTitle;

  @NonNull
  public final TextView tvVbatData;

  private BleDeviceMenuFragmentNewBinding(@NonNull ConstraintLayout rootView,
      @NonNull View actionBarShadow, @NonNull CardView cardViewAdditionalFeatures,
      @NonNull CardView cardViewAdditionalSettings, @NonNull CardView cardViewData,
      @NonNull CardView cardViewSettings, @NonNull CardView cardViewTarirovka,
      @NonNull CardView cardViewUnknown, @NonNull CardView cardViewWithVbatAndRssi,
      @NonNull ViewActionbarBinding containerActionbar,
      @NonNull ViewProgressBarBinding containerProgressBar, @NonNull Guideline guideline10,
      @NonNull Guideline guideline90, @NonNull ImageView ivBattery, @NonNull ImageView ivCnt,
      @NonNull ImageView ivMac, @NonNull ImageView ivMac1, @NonNull ImageView ivRecountLitres,
      @NonNull ImageView ivSignalLevel, @NonNull ImageView ivTemperature,
      @NonNull LinearLayout linearFirst, @NonNull LinearLayout linearSecond,
      @NonNull LinearLayout linearThird, @NonNull TextView tvAdditionSettingsTitle,
      @NonNull TextView tvAdditionalFeaturesTitle, @NonNull TextView tvDataTitle,
      @NonNull TextView tvRssiData, @NonNull TextView tvSettingsTitle,
      @NonNull TextView tvTarirovkaTitle, @NonNull TextView tvVbatData) {
    this.rootView = rootView;
    this.actionBarShadow = actionBarShadow;
    this.cardViewAdditionalFeatures = cardViewAdditionalFeatures;
    this.cardViewAdditionalSettings = cardViewAdditionalSettings;
    this.cardViewData = cardViewData;
    this.cardViewSettings = cardViewSettings;
    this.cardViewTarirovka = cardViewTarirovka;
    this.cardViewUnknown = cardViewUnknown;
    this.cardViewWithVbatAndRssi = cardViewWithVbatAndRssi;
    this.containerActionbar = containerActionbar;
    this.containerProgressBar = containerProgressBar;
    this.guideline10 = guideline10;
    this.guideline90 = guideline90;
    this.ivBattery = ivBattery;
    this.ivCnt = ivCnt;
    this.ivMac = ivMac;
    this.ivMac1 = ivMac1;
    this.ivRecountLitres = ivRecountLitres;
    this.ivSignalLevel = ivSignalLevel;
    this.ivTemperature = ivTemperature;
    this.linearFirst = linearFirst;
    this.linearSecond = linearSecond;
    this.linearThird = linearThird;
    this.tvAdditionSettingsTitle = tvAdditionSettingsTitle;
    this.tvAdditionalFeaturesTitle = tvAdditionalFeaturesTitle;
    this.tvDataTitle = tvDataTitle;
    this.tvRssiData = tvRssiData;
    this.tvSettingsTitle = tvSettingsTitle;
    this.tvTarirovkaTitle = tvTarirovkaTitle;
    this.tvVbatData = tvVbatData;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BleDeviceMenuFragmentNewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BleDeviceMenuFragmentNewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always passes false to the inflater and attaches by hand afterwards: with true,
    // LayoutInflater returns the parent rather than the layout root, and bind needs the layout
    // root. A non-null parent still supplies LayoutParams for the root.
    View root = inflater.inflate(R.layout.ble_device_menu_fragment_new, parent, false);
    // attachToParent set to true needs a non-null parent; with a null parent, addView is called on
    // null and throws NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BleDeviceMenuFragmentNewBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    // Checks run in the order below and the first failure ends the block: if both card_view_data
    // and iv_cnt were absent, the exception would name card_view_data only.
    missingId: {
      id = R.id.action_bar_shadow;
      // findChildViewById searches the descendants of rootView. Its result is cast to the
      // variable's declared type on assignment, so a view with this id but another class fails
      // with ClassCastException, not with the missing-view exception.
      View actionBarShadow = ViewBindings.findChildViewById(rootView, id);
      if (actionBarShadow == null) {
        break missingId;
      }

      id = R.id.card_view_additional_features;
      CardView cardViewAdditionalFeatures = ViewBindings.findChildViewById(rootView, id);
      if (cardViewAdditionalFeatures == null) {
        break missingId;
      }

      id = R.id.card_view_additional_settings;
      CardView cardViewAdditionalSettings = ViewBindings.findChildViewById(rootView, id);
      if (cardViewAdditionalSettings == null) {
        break missingId;
      }

      id = R.id.card_view_data;
      CardView cardViewData = ViewBindings.findChildViewById(rootView, id);
      if (cardViewData == null) {
        break missingId;
      }

      id = R.id.card_view_settings;
      CardView cardViewSettings = ViewBindings.findChildViewById(rootView, id);
      if (cardViewSettings == null) {
        break missingId;
      }

      id = R.id.card_view_tarirovka;
      CardView cardViewTarirovka = ViewBindings.findChildViewById(rootView, id);
      if (cardViewTarirovka == null) {
        break missingId;
      }

      id = R.id.card_view_unknown;
      CardView cardViewUnknown = ViewBindings.findChildViewById(rootView, id);
      if (cardViewUnknown == null) {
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
      // Runs only after the null check, so the nested bind always gets a real view; its result,
      // not the raw view, goes into the constructor.
      ViewActionbarBinding binding_containerActionbar = ViewActionbarBinding.bind(containerActionbar);

      id = R.id.container_progress_bar;
      View containerProgressBar = ViewBindings.findChildViewById(rootView, id);
      if (containerProgressBar == null) {
        break missingId;
      }
      // Same order as for the action bar: null check first, then the nested binding that replaces
      // the raw view in the constructor call.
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

      id = R.id.iv_mac;
      ImageView ivMac = ViewBindings.findChildViewById(rootView, id);
      if (ivMac == null) {
        break missingId;
      }

      // The id here ends with an underscore and feeds ivMac1.
      id = R.id.iv_mac_;
      ImageView ivMac1 = ViewBindings.findChildViewById(rootView, id);
      if (ivMac1 == null) {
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

      id = R.id.iv_temperature;
      ImageView ivTemperature = ViewBindings.findChildViewById(rootView, id);
      if (ivTemperature == null) {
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

      id = R.id.linear_third;
      LinearLayout linearThird = ViewBindings.findChildViewById(rootView, id);
      if (linearThird == null) {
        break missingId;
      }

      id = R.id.tv_addition_settings_title;
      TextView tvAdditionSettingsTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvAdditionSettingsTitle == null) {
        break missingId;
      }

      id = R.id.tv_additional_features_title;
      TextView tvAdditionalFeaturesTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvAdditionalFeaturesTitle == null) {
        break missingId;
      }

      id = R.id.tv_data_title;
      TextView tvDataTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvDataTitle == null) {
        break missingId;
      }

      id = R.id.tv_rssi_data;
      TextView tvRssiData = ViewBindings.findChildViewById(rootView, id);
      if (tvRssiData == null) {
        break missingId;
      }

      id = R.id.tv_settings_title;
      TextView tvSettingsTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvSettingsTitle == null) {
        break missingId;
      }

      id = R.id.tv_tarirovka_title;
      TextView tvTarirovkaTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTarirovkaTitle == null) {
        break missingId;
      }

      id = R.id.tv_vbat_data;
      TextView tvVbatData = ViewBindings.findChildViewById(rootView, id);
      if (tvVbatData == null) {
        break missingId;
      }

      // Reached only when every check above passed. The cast assumes the root is a
      // ConstraintLayout; a root of any other class throws ClassCastException here, after all
      // lookups have succeeded.
      return new BleDeviceMenuFragmentNewBinding((ConstraintLayout) rootView, actionBarShadow,
          cardViewAdditionalFeatures, cardViewAdditionalSettings, cardViewData, cardViewSettings,
          cardViewTarirovka, cardViewUnknown, cardViewWithVbatAndRssi, binding_containerActionbar,
          binding_containerProgressBar, guideline10, guideline90, ivBattery, ivCnt, ivMac, ivMac1,
          ivRecountLitres, ivSignalLevel, ivTemperature, linearFirst, linearSecond, linearThird,
          tvAdditionSettingsTitle, tvAdditionalFeaturesTitle, tvDataTitle, tvRssiData,
          tvSettingsTitle, tvTarirovkaTitle, tvVbatData);
    }
    // Reached only through a break, with id holding the missing view's id. getResourceName returns
    // the package:type/entry form, so a missing iv_cnt yields a message ending in ":id/iv_cnt".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
