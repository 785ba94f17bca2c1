/*
 * Holds typed references to the views of the ConstraintLayout-rooted layout
 * R.layout.ble_device_data_fragment, so callers reach them without their own lookups. inflate
 * builds the layout and passes its root to bind, and bind can also be called on a root that
 * already exists. bind resolves each view below the root and wraps four included sub-layouts in
 * their own binding classes. It constructs the instance only after every required view has been
 * found. Seven fields are marked @Nullable and are never checked, so they may be null in a
 * finished instance, while all the others are guaranteed non-null.
 */
package ru.peltera.config.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.Space;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.helper.widget.Flow;
import androidx.constraintlayout.widget.Barrier;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ru.peltera.config.R;

public final class BleDeviceDataFragmentBinding implements ViewBinding {
  /**
   * Returned by getRoot. bind casts the view it is given to ConstraintLayout, so the layout's top
   * element must be a ConstraintLayout.
   */
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Held as a plain View, so no cast to a more specific widget type is made for it.
   */
  @NonNull
  public final View actionBarShadow;

  /**
   * May be null: bind stores whatever the lookup returns without a check, so any code using this
   * field must test for null first.
   */
  @Nullable
  public final Barrier barrierTitle;

  /**
   * Optional in the same way as barrierTitle. A layout without bottom_menu_space still binds,
   * leaving this field null.
   */
  @Nullable
  public final Space bottomMenuSpace;

  @NonNull
  public final ViewActionbarBinding containerActionbar;

  /**
   * Nested binding for the included bottom-menu sub-layout. Its inner views are reached through
   * this object, not through fields of this class.
   */
  @NonNull
  public final ViewBottomMenuBinding containerBottomMenu;

  @NonNull
  public final ViewProgressBarBinding containerProgressBar;

  @NonNull
  public final View dividerRed;

  /**
   * All three Flow fields are optional and can be null independently of each other.
   */
  @Nullable
  public final Flow flowSerialnumFwversion;

  @Nullable
  public final Flow flowStatus;

  @Nullable
  public final Flow flowTitle;

  /**
   * Nested binding for the sub-layout included at fuel_level_container. Unlike the Flow fields, it
   * is required.
   */
  @NonNull
  public final ViewTdLevelProgressContainerBinding fuelLevelContainer;

  @NonNull
  public final Guideline guideline10;

  @NonNull
  public final Guideline guideline90;

  /**
   * Optional, unlike guideline10 and guideline90, which bind requires. A layout with guideline_10
   * and guideline_90 but no guideline_horizontal_30 binds successfully, with this field null.
   */
  @Nullable
  public final Guideline guidelineHorizontal30;

  @Nullable
  public final Guideline guidelineStart;

  @NonNull
  public final ImageView ivBattery;

  @NonNull
  public final ImageView ivConversionLitres;

  @NonNull
  public final ImageView ivMacCopy;

  @NonNull
  public final ImageView ivSignalLevel;

  @NonNull
  public final ImageView ivTemperature;

  @NonNull
  public final TextView tvConnected;

  @NonNull
  public final TextView tvFirmwareVersion;

  @NonNull
  public final TextView tvIsNeededCalibrate;

  @NonNull
  public final TextView tvLevelData;

  @NonNull
  public final TextView tvLevelTitle;

  @NonNull
  public final TextView tvMacData;

  @NonNull
  public final TextView tvMacTitle;

  @NonNull
  public final TextView tvRssiData;

  @NonNull
  public final TextView tvRssiTitle;

  @NonNull
  public final TextView tvSerialNumber;

  @NonNull
  public final TextView tvState;

  @NonNull
  public final TextView tvTemperature;

  @NonNull
  public final TextView tvVbatData;

  @NonNull
  public final TextView tvVbatTitle;

  private BleDeviceDataFragmentBinding(@NonNull ConstraintLayout rootView,
      @NonNull View actionBarShadow, @Nullable Barrier barrierTitle,
      @Nullable Space bottomMenuSpace, @NonNull ViewActionbarBinding containerActionbar,
      @NonNull ViewBottomMenuBinding containerBottomMenu,
      @NonNull ViewProgressBarBinding containerProgressBar, @NonNull View dividerRed,
      @Nullable Flow flowSerialnumFwversion, @Nullable Flow flowStatus, @Nullable Flow flowTitle,
      @NonNull ViewTdLevelProgressContainerBinding fuelLevelContainer,
      @NonNull Guideline guideline10, @NonNull Guideline guideline90,
      @Nullable Guideline guidelineHorizontal30, @Nullable Guideline guidelineStart,
      @NonNull ImageView ivBattery, @NonNull ImageView ivConversionLitres,
      @NonNull ImageView ivMacCopy, @NonNull ImageView ivSignalLevel,
      @NonNull ImageView ivTemperature, @NonNull TextView tvConnected,
      @NonNull TextView tvFirmwareVersion, @NonNull TextView tvIsNeededCalibrate,
      @NonNull TextView tvLevelData, @NonNull TextView tvLevelTitle, @NonNull TextView tvMacData,
      @NonNull TextView tvMacTitle, @NonNull TextView tvRssiData, @NonNull TextView tvRssiTitle,
      @NonNull TextView tvSerialNumber, @NonNull TextView tvState, @NonNull TextView tvTemperature,
      @NonNull TextView tvVbatData, @NonNull TextView tvVbatTitle) {
    this.rootView = rootView;
    this.actionBarShadow = actionBarShadow;
    this.barrierTitle = barrierTitle;
    this.bottomMenuSpace = bottomMenuSpace;
    this.containerActionbar = containerActionbar;
    this.containerBottomMenu = containerBottomMenu;
    this.containerProgressBar = containerProgressBar;
    this.dividerRed = dividerRed;
    this.flowSerialnumFwversion = flowSerialnumFwversion;
    this.flowStatus = flowStatus;
    this.flowTitle = flowTitle;
    this.fuelLevelContainer = fuelLevelContainer;
    this.guideline10 = guideline10;
    this.guideline90 = guideline90;
    this.guidelineHorizontal30 = guidelineHorizontal30;
    this.guidelineStart = guidelineStart;
    this.ivBattery = ivBattery;
    this.ivConversionLitres = ivConversionLitres;
    this.ivMacCopy = ivMacCopy;
    this.ivSignalLevel = ivSignalLevel;
    this.ivTemperature = ivTemperature;
    this.tvConnected = tvConnected;
    this.tvFirmwareVersion = tvFirmwareVersion;
    this.tvIsNeededCalibrate = tvIsNeededCalibrate;
    this.tvLevelData = tvLevelData;
    this.tvLevelTitle = tvLevelTitle;
    this.tvMacData = tvMacData;
    this.tvMacTitle = tvMacTitle;
    this.tvRssiData = tvRssiData;
    this.tvRssiTitle = tvRssiTitle;
    this.tvSerialNumber = tvSerialNumber;
    this.tvState = tvState;
    this.tvTemperature = tvTemperature;
    this.tvVbatData = tvVbatData;
    this.tvVbatTitle = tvVbatTitle;
  }

  /**
   * Returns the view that bind received, typed as ConstraintLayout; each call yields that same
   * object.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Passes a null parent, so the inflated root gets no LayoutParams from a container. Use the
   * three-argument form when the parent is known.
   */
  @NonNull
  public static BleDeviceDataFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BleDeviceDataFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflates with attach set to false, so the parent only supplies LayoutParams.
    // Attaching is done separately below, when requested.
    View root = inflater.inflate(R.layout.ble_device_data_fragment, parent, false);
    // parent must be non-null whenever attachToParent is true, since addView is called on it with
    // no check.
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs after the root has been attached. A missing required view therefore throws while
    // the root is already a child of parent.
    return bind(root);
  }

  /**
   * Works on any view whose descendants carry the expected IDs. It throws NullPointerException
   * naming the first missing required view, or ClassCastException if rootView is not a
   * ConstraintLayout.
   */
  @NonNull
  public static BleDeviceDataFragmentBinding bind(@NonNull View rootView) {
    // Each required view is looked up in turn; on a miss, id holds the missing view's ID.
    // Views present only in some layout variants may be null.
    int id;
    // Labeled block: each failed required lookup breaks to the error path after it, and full
    // success returns from inside. The code after the block is reached only on a miss.
    missingId: {
      id = R.id.action_bar_shadow;
      View actionBarShadow = ViewBindings.findChildViewById(rootView, id);
      if (actionBarShadow == null) {
        break missingId;
      }

      // Optional lookup with no break. It overwrites id, but that never misleads the error
      // message, because every required lookup below assigns its own id before its check. The
      // reported ID is therefore always the required view that failed.
      id = R.id.barrier_title;
      Barrier barrierTitle = ViewBindings.findChildViewById(rootView, id);

      // A missing bottom_menu_space is not an error here; the local simply stays null and is
      // passed on as such.
      id = R.id.bottom_menu_space;
      Space bottomMenuSpace = ViewBindings.findChildViewById(rootView, id);

      id = R.id.container_actionbar;
      // The include's root is found as a plain View, then handed to the sub-layout's own bind.
      // Nothing here catches an exception from that nested bind.
      View containerActionbar = ViewBindings.findChildViewById(rootView, id);
      if (containerActionbar == null) {
        break missingId;
      }
      ViewActionbarBinding binding_containerActionbar = ViewActionbarBinding.bind(containerActionbar);

      id = R.id.container_bottom_menu;
      View containerBottomMenu = ViewBindings.findChildViewById(rootView, id);
      if (containerBottomMenu == null) {
        break missingId;
      }
      ViewBottomMenuBinding binding_containerBottomMenu = ViewBottomMenuBinding.bind(containerBottomMenu);

      id = R.id.container_progress_bar;
      View containerProgressBar = ViewBindings.findChildViewById(rootView, id);
      if (containerProgressBar == null) {
        break missingId;
      }
      ViewProgressBarBinding binding_containerProgressBar = ViewProgressBarBinding.bind(containerProgressBar);

      id = R.id.divider_red;
      View dividerRed = ViewBindings.findChildViewById(rootView, id);
      if (dividerRed == null) {
        break missingId;
      }

      // The three Flow lookups are all optional, so any mix of them may be absent without stopping
      // the bind.
      id = R.id.flow_serialnum_fwversion;
      Flow flowSerialnumFwversion = ViewBindings.findChildViewById(rootView, id);

      id = R.id.flow_status;
      Flow flowStatus = ViewBindings.findChildViewById(rootView, id);

      id = R.id.flow_title;
      Flow flowTitle = ViewBindings.findChildViewById(rootView, id);

      // Required include, checked like the others before its nested bind runs. The nested binding,
      // not the raw container view, is what gets stored.
      id = R.id.fuel_level_container;
      View fuelLevelContainer = ViewBindings.findChildViewById(rootView, id);
      if (fuelLevelContainer == null) {
        break missingId;
      }
      ViewTdLevelProgressContainerBinding binding_fuelLevelContainer = ViewTdLevelProgressContainerBinding.bind(fuelLevelContainer);

      // Required guideline; compare guideline_horizontal_30 and guideline_start below, which are
      // optional.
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

      // Optional guideline, stored as null when absent. It sits between required lookups, so a
      // later miss still reports that later view's ID.
      id = R.id.guideline_horizontal_30;
      Guideline guidelineHorizontal30 = ViewBindings.findChildViewById(rootView, id);

      id = R.id.guideline_start;
      Guideline guidelineStart = ViewBindings.findChildViewById(rootView, id);

      // From here to the end of the block every lookup is required. Because they run in a fixed
      // order, a layout lacking both iv_battery and tv_state reports only iv_battery.
      id = R.id.iv_battery;
      ImageView ivBattery = ViewBindings.findChildViewById(rootView, id);
      if (ivBattery == null) {
        break missingId;
      }

      id = R.id.iv_conversion_litres;
      ImageView ivConversionLitres = ViewBindings.findChildViewById(rootView, id);
      if (ivConversionLitres == null) {
        break missingId;
      }

      id = R.id.iv_mac_copy;
      ImageView ivMacCopy = ViewBindings.findChildViewById(rootView, id);
      if (ivMacCopy == null) {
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

      id = R.id.tv_connected;
      TextView tvConnected = ViewBindings.findChildViewById(rootView, id);
      if (tvConnected == null) {
        break missingId;
      }

      id = R.id.tv_firmware_version;
      TextView tvFirmwareVersion = ViewBindings.findChildViewById(rootView, id);
      if (tvFirmwareVersion == null) {
        break missingId;
      }

      id = R.id.tv_is_needed_calibrate;
      TextView tvIsNeededCalibrate = ViewBindings.findChildViewById(rootView, id);
      if (tvIsNeededCalibrate == null) {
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

      id = R.id.tv_rssi_data;
      TextView tvRssiData = ViewBindings.findChildViewById(rootView, id);
      if (tvRssiData == null) {
        break missingId;
      }

      id = R.id.tv_rssi_title;
      TextView tvRssiTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvRssiTitle == null) {
        break missingId;
      }

      id = R.id.tv_serial_number;
      TextView tvSerialNumber = ViewBindings.findChildViewById(rootView, id);
      if (tvSerialNumber == null) {
        break missingId;
      }

      id = R.id.tv_state;
      TextView tvState = ViewBindings.findChildViewById(rootView, id);
      if (tvState == null) {
        break missingId;
      }

      id = R.id.tv_temperature;
      TextView tvTemperature = ViewBindings.findChildViewById(rootView, id);
      if (tvTemperature == null) {
        break missingId;
      }

      id = R.id.tv_vbat_data;
      TextView tvVbatData = ViewBindings.findChildViewById(rootView, id);
      if (tvVbatData == null) {
        break missingId;
      }

      // Last required lookup. Passing it means every non-null field of the instance is now known
      // to be present.
      id = R.id.tv_vbat_title;
      TextView tvVbatTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvVbatTitle == null) {
        break missingId;
      }

      // Reached only when all required lookups succeeded. The ConstraintLayout cast is the one
      // place that checks the root's type, and optional locals are passed as found, possibly null.
      return new BleDeviceDataFragmentBinding((ConstraintLayout) rootView, actionBarShadow,
          barrierTitle, bottomMenuSpace, binding_containerActionbar, binding_containerBottomMenu,
          binding_containerProgressBar, dividerRed, flowSerialnumFwversion, flowStatus, flowTitle,
          binding_fuelLevelContainer, guideline10, guideline90, guidelineHorizontal30,
          guidelineStart, ivBattery, ivConversionLitres, ivMacCopy, ivSignalLevel, ivTemperature,
          tvConnected, tvFirmwareVersion, tvIsNeededCalibrate, tvLevelData, tvLevelTitle,
          tvMacData, tvMacTitle, tvRssiData, tvRssiTitle, tvSerialNumber, tvState, tvTemperature,
          tvVbatData, tvVbatTitle);
    }
    // id still holds the ID of the required view whose lookup failed. getResourceName turns it
    // into a package:type/name string for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
