/*
 * Wraps the view tree inflated from usb_device_data_fragment in an object with one typed field per
 * view that has an id. Use starts at inflate, which builds the tree and hands its root to bind, or
 * at bind alone when the tree already exists. bind looks up each id under the root, wraps the
 * action bar, bottom menu, progress bar and fuel level containers in their own binding classes,
 * and passes the results to the private constructor. A required view that is missing stops bind
 * with a NullPointerException naming its id, while optional views simply come through as null.
 */
package ru.peltera.config.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Space;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.helper.widget.Flow;
import androidx.constraintlayout.widget.Barrier;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ru.peltera.config.R;

/**
 * Instances come only from bind, because the constructor is private; every field is final, so the
 * references are fixed for the life of the object.
 */
public final class UsbDeviceDataFragmentBinding implements ViewBinding {
  /**
   * The same object that was passed to bind, kept private and exposed through getRoot.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @Nullable
  public final Barrier barrierMode;

  @Nullable
  public final Barrier barrierNetworkAddress;

  @Nullable
  public final Barrier barrierSmoothingRatio;

  @Nullable
  public final Barrier barrierTitle;

  @Nullable
  public final Barrier barrierTypeSmoothing;

  @Nullable
  public final Barrier barrierValue;

  /**
   * Holds a nested binding rather than a raw View, so views inside the included action bar are
   * reached through this object's own fields.
   */
  @NonNull
  public final ViewActionbarBinding containerActionbar;

  @NonNull
  public final ViewBottomMenuBinding containerBottomMenu;

  @NonNull
  public final ViewProgressBarBinding containerProgressBar;

  @NonNull
  public final View dividerRed;

  @NonNull
  public final Flow flowBottomData;

  @NonNull
  public final Flow flowBottomInformation;

  @Nullable
  public final Flow flowMainVertical;

  @Nullable
  public final LinearLayout flowMode;

  @Nullable
  public final Flow flowNetworkAddress;

  @Nullable
  public final Flow flowSerialnumFwversion;

  @Nullable
  public final LinearLayout flowTypeSmoothing;

  @Nullable
  public final LinearLayout flowTypeSmoothingRatio;

  /**
   * Nested binding for the included fuel level container, filled in by that class's own bind.
   */
  @NonNull
  public final ViewTdLevelProgressContainerBinding fuelLevelContainer;

  /**
   * A ConstraintLayout Group does not draw anything itself; it applies settings such as visibility
   * to the views it references.
   */
  @NonNull
  public final Group groupSignalLevel;

  @Nullable
  public final Guideline guidelineTop;

  @NonNull
  public final Guideline guidelineVertical5;

  @NonNull
  public final Guideline guidelineVertical95;

  @NonNull
  public final ImageView ivSignalLevel;

  @NonNull
  public final ImageView ivTemperature;

  @Nullable
  public final Space spaceMarginParentBottom;

  @NonNull
  public final TextView tvAngleData;

  @NonNull
  public final TextView tvAngleTitle;

  @NonNull
  public final TextView tvDeviceModel;

  @NonNull
  public final TextView tvFirmwareVersion;

  @NonNull
  public final TextView tvFrequencyData;

  @NonNull
  public final TextView tvFrequencyTitle;

  @NonNull
  public final TextView tvIsNeededCalibrate;

  @NonNull
  public final TextView tvLevelData;

  @NonNull
  public final TextView tvLevelTitle;

  @NonNull
  public final TextView tvModeData;

  @NonNull
  public final TextView tvModeTitle;

  @NonNull
  public final TextView tvNetworkAddressData;

  @NonNull
  public final TextView tvNetworkAddressTitle;

  @NonNull
  public final TextView tvRssiData;

  @NonNull
  public final TextView tvSerialNumber;

  @NonNull
  public final TextView tvSmoothingRatio;

  @NonNull
  public final TextView tvSmoothingRatioTitle;

  @NonNull
  public final TextView tvState;

  @NonNull
  public final TextView tvTemperature;

  @NonNull
  public final TextView tvTypeSmoothing;

  @NonNull
  public final TextView tvTypeSmoothingTitle;

  @NonNull
  public final TextView tvVoltageData;

  @NonNull
  public final TextView tvVoltageTitle;

  /**
   * Stores each argument as given, without checking it; the non-null guarantees come entirely from
   * the checks in bind.
   */
  private UsbDeviceDataFragmentBinding(@NonNull ConstraintLayout rootView,
      @Nullable Barrier barrierMode, @Nullable Barrier barrierNetworkAddress,
      @Nullable Barrier barrierSmoothingRatio, @Nullable Barrier barrierTitle,
      @Nullable Barrier barrierTypeSmoothing, @Nullable Barrier barrierValue,
      @NonNull ViewActionbarBinding containerActionbar,
      @NonNull ViewBottomMenuBinding containerBottomMenu,
      @NonNull ViewProgressBarBinding containerProgressBar, @NonNull View dividerRed,
      @NonNull Flow flowBottomData, @NonNull Flow flowBottomInformation,
      @Nullable Flow flowMainVertical, @Nullable LinearLayout flowMode,
      @Nullable Flow flowNetworkAddress, @Nullable Flow flowSerialnumFwversion,
      @Nullable LinearLayout flowTypeSmoothing, @Nullable LinearLayout flowTypeSmoothingRatio,
      @NonNull ViewTdLevelProgressContainerBinding fuelLevelContainer,
      @NonNull Group groupSignalLevel, @Nullable Guideline guidelineTop,
      @NonNull Guideline guidelineVertical5, @NonNull Guideline guidelineVertical95,
      @NonNull ImageView ivSignalLevel, @NonNull ImageView ivTemperature,
      @Nullable Space spaceMarginParentBottom, @NonNull TextView tvAngleData,
      @NonNull TextView tvAngleTitle, @NonNull TextView tvDeviceModel,
      @NonNull TextView tvFirmwareVersion, @NonNull TextView tvFrequencyData,
      @NonNull TextView tvFrequencyTitle, @NonNull TextView tvIsNeededCalibrate,
      @NonNull TextView tvLevelData, @NonNull TextView tvLevelTitle, @NonNull TextView tvModeData,
      @NonNull TextView tvModeTitle, @NonNull TextView tvNetworkAddressData,
      @NonNull TextView tvNetworkAddressTitle, @NonNull TextView tvRssiData,
      @NonNull TextView tvSerialNumber, @NonNull TextView tvSmoothingRatio,
      @NonNull TextView tvSmoothingRatioTitle, @NonNull TextView tvState,
      @NonNull TextView tvTemperature, @NonNull TextView tvTypeSmoothing,
      @NonNull TextView tvTypeSmoothingTitle, @NonNull TextView tvVoltageData,
      @NonNull TextView tvVoltageTitle) {
    this.rootView = rootView;
    this.barrierMode = barrierMode;
    this.barrierNetworkAddress = barrierNetworkAddress;
    this.barrierSmoothingRatio = barrierSmoothingRatio;
    this.barrierTitle = barrierTitle;
    this.barrierTypeSmoothing = barrierTypeSmoothing;
    this.barrierValue = barrierValue;
    this.containerActionbar = containerActionbar;
    this.containerBottomMenu = containerBottomMenu;
    this.containerProgressBar = containerProgressBar;
    this.dividerRed = dividerRed;
    this.flowBottomData = flowBottomData;
    this.flowBottomInformation = flowBottomInformation;
    this.flowMainVertical = flowMainVertical;
    this.flowMode = flowMode;
    this.flowNetworkAddress = flowNetworkAddress;
    this.flowSerialnumFwversion = flowSerialnumFwversion;
    this.flowTypeSmoothing = flowTypeSmoothing;
    this.flowTypeSmoothingRatio = flowTypeSmoothingRatio;
    this.fuelLevelContainer = fuelLevelContainer;
    this.groupSignalLevel = groupSignalLevel;
    this.guidelineTop = guidelineTop;
    this.guidelineVertical5 = guidelineVertical5;
    this.guidelineVertical95 = guidelineVertical95;
    this.ivSignalLevel = ivSignalLevel;
    this.ivTemperature = ivTemperature;
    this.spaceMarginParentBottom = spaceMarginParentBottom;
    this.tvAngleData = tvAngleData;
    this.tvAngleTitle = tvAngleTitle;
    this.tvDeviceModel = tvDeviceModel;
    this.tvFirmwareVersion = tvFirmwareVersion;
    this.tvFrequencyData = tvFrequencyData;
    this.tvFrequencyTitle = tvFrequencyTitle;
    this.tvIsNeededCalibrate = tvIsNeededCalibrate;
    this.tvLevelData = tvLevelData;
    this.tvLevelTitle = tvLevelTitle;
    this.tvModeData = tvModeData;
    this.tvModeTitle = tvModeTitle;
    this.tvNetworkAddressData = tvNetworkAddressData;
    this.tvNetworkAddressTitle = tvNetworkAddressTitle;
    this.tvRssiData = tvRssiData;
    this.tvSerialNumber = tvSerialNumber;
    this.tvSmoothingRatio = tvSmoothingRatio;
    this.tvSmoothingRatioTitle = tvSmoothingRatioTitle;
    this.tvState = tvState;
    this.tvTemperature = tvTemperature;
    this.tvTypeSmoothing = tvTypeSmoothing;
    this.tvTypeSmoothingTitle = tvTypeSmoothingTitle;
    this.tvVoltageData = tvVoltageData;
    this.tvVoltageTitle = tvVoltageTitle;
  }

  /**
   * Narrows the View return type of ViewBinding to ConstraintLayout, so callers get the layout's
   * real root type without a cast.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Passes a null parent and false, so the root gets no LayoutParams from a parent and is not
   * attached to anything.
   */
  @NonNull
  public static UsbDeviceDataFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * When attachToParent is true, parent must not be null, because parent.addView is then called on
   * it.
   */
  @NonNull
  public static UsbDeviceDataFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent lets the inflater build LayoutParams that suit that parent, while false keeps
    // it from attaching; with true, LayoutInflater would return the parent instead of this
    // layout's root, and bind needs the root.
    View root = inflater.inflate(R.layout.usb_device_data_fragment, parent, false);
    // Attaching is done here, after inflation, so the value passed to bind is still this layout's
    // own root.
    if (attachToParent) {
      parent.addView(root);
    }
    // The lookups and null checks all happen in bind, so inflate can throw the same missing-view
    // exception.
    return bind(root);
  }

  /**
   * Works on any tree already inflated from this layout. ViewBindings.findChildViewById searches
   * the root's children and their descendants, not the root itself. Ids are checked in a fixed
   * order, and the first required one that is missing ends the method.
   */
  @NonNull
  public static UsbDeviceDataFragmentBinding bind(@NonNull View rootView) {
    // Optional views may be null; a missing required view leaves its id in "id" for the error.
    int id;
    // The labeled block has two exits: the return at its end on success, or a break that skips
    // past the return to the error lines below, with id still holding the required id that was not
    // found.
    missingId: {
      // Optional lookups do not assign id and do not break, so their result goes to the
      // constructor unchanged, null included.
      Barrier barrierMode = ViewBindings.findChildViewById(rootView, R.id.barrier_mode);

      Barrier barrierNetworkAddress = ViewBindings.findChildViewById(rootView, R.id.barrier_network_address);

      Barrier barrierSmoothingRatio = ViewBindings.findChildViewById(rootView, R.id.barrier_smoothing_ratio);

      Barrier barrierTitle = ViewBindings.findChildViewById(rootView, R.id.barrier_title);

      Barrier barrierTypeSmoothing = ViewBindings.findChildViewById(rootView, R.id.barrier_type_smoothing);

      Barrier barrierValue = ViewBindings.findChildViewById(rootView, R.id.barrier_value);

      // id is set before each required lookup so that a break on the next line reports this exact
      // id.
      id = R.id.container_actionbar;
      View containerActionbar = ViewBindings.findChildViewById(rootView, id);
      if (containerActionbar == null) {
        break missingId;
      }
      // The nested bind checks its own child views and throws its own NullPointerException if one
      // is missing; that exception leaves this method as it is, naming the child's id rather than
      // container_actionbar.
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

      id = R.id.flow_bottom_data;
      Flow flowBottomData = ViewBindings.findChildViewById(rootView, id);
      if (flowBottomData == null) {
        break missingId;
      }

      id = R.id.flow_bottom_information;
      Flow flowBottomInformation = ViewBindings.findChildViewById(rootView, id);
      if (flowBottomInformation == null) {
        break missingId;
      }

      // The type of the local variable sets the cast applied to the generic lookup result, so if a
      // view of another class carries this id, a ClassCastException is thrown here; flowMode and
      // the two smoothing flows are LinearLayouts, not Flows.
      Flow flowMainVertical = ViewBindings.findChildViewById(rootView, R.id.flow_main_vertical);

      LinearLayout flowMode = ViewBindings.findChildViewById(rootView, R.id.flow_mode);

      Flow flowNetworkAddress = ViewBindings.findChildViewById(rootView, R.id.flow_network_address);

      Flow flowSerialnumFwversion = ViewBindings.findChildViewById(rootView, R.id.flow_serialnum_fwversion);

      LinearLayout flowTypeSmoothing = ViewBindings.findChildViewById(rootView, R.id.flow_type_smoothing);

      LinearLayout flowTypeSmoothingRatio = ViewBindings.findChildViewById(rootView, R.id.flow_type_smoothing_ratio);

      // Same two steps as the other included containers: find the raw root of the include, then
      // let its binding class check its children.
      id = R.id.fuel_level_container;
      View fuelLevelContainer = ViewBindings.findChildViewById(rootView, id);
      if (fuelLevelContainer == null) {
        break missingId;
      }
      ViewTdLevelProgressContainerBinding binding_fuelLevelContainer = ViewTdLevelProgressContainerBinding.bind(fuelLevelContainer);

      id = R.id.group_signal_level;
      Group groupSignalLevel = ViewBindings.findChildViewById(rootView, id);
      if (groupSignalLevel == null) {
        break missingId;
      }

      // Optional, like the barriers, so a missing guideline_top leaves the field null instead of
      // failing.
      Guideline guidelineTop = ViewBindings.findChildViewById(rootView, R.id.guideline_top);

      id = R.id.guideline_vertical_5;
      Guideline guidelineVertical5 = ViewBindings.findChildViewById(rootView, id);
      if (guidelineVertical5 == null) {
        break missingId;
      }

      id = R.id.guideline_vertical_95;
      Guideline guidelineVertical95 = ViewBindings.findChildViewById(rootView, id);
      if (guidelineVertical95 == null) {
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

      Space spaceMarginParentBottom = ViewBindings.findChildViewById(rootView, R.id.space_margin_parent_bottom);

      // The TextView lookups below all follow the same pattern, so the error names whichever
      // required view comes first in this order; for example, if tv_angle_data and
      // tv_voltage_title were both missing, the message would name tv_angle_data.
      id = R.id.tv_angle_data;
      TextView tvAngleData = ViewBindings.findChildViewById(rootView, id);
      if (tvAngleData == null) {
        break missingId;
      }

      id = R.id.tv_angle_title;
      TextView tvAngleTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvAngleTitle == null) {
        break missingId;
      }

      id = R.id.tv_device_model;
      TextView tvDeviceModel = ViewBindings.findChildViewById(rootView, id);
      if (tvDeviceModel == null) {
        break missingId;
      }

      id = R.id.tv_firmware_version;
      TextView tvFirmwareVersion = ViewBindings.findChildViewById(rootView, id);
      if (tvFirmwareVersion == null) {
        break missingId;
      }

      id = R.id.tv_frequency_data;
      TextView tvFrequencyData = ViewBindings.findChildViewById(rootView, id);
      if (tvFrequencyData == null) {
        break missingId;
      }

      id = R.id.tv_frequency_title;
      TextView tvFrequencyTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvFrequencyTitle == null) {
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

      id = R.id.tv_mode_data;
      TextView tvModeData = ViewBindings.findChildViewById(rootView, id);
      if (tvModeData == null) {
        break missingId;
      }

      id = R.id.tv_mode_title;
      TextView tvModeTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvModeTitle == null) {
        break missingId;
      }

      id = R.id.tv_network_address_data;
      TextView tvNetworkAddressData = ViewBindings.findChildViewById(rootView, id);
      if (tvNetworkAddressData == null) {
        break missingId;
      }

      id = R.id.tv_network_address_title;
      TextView tvNetworkAddressTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvNetworkAddressTitle == null) {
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

      id = R.id.tv_smoothing_ratio;
      TextView tvSmoothingRatio = ViewBindings.findChildViewById(rootView, id);
      if (tvSmoothingRatio == null) {
        break missingId;
      }

      id = R.id.tv_smoothing_ratio_title;
      TextView tvSmoothingRatioTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvSmoothingRatioTitle == null) {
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

      id = R.id.tv_type_smoothing;
      TextView tvTypeSmoothing = ViewBindings.findChildViewById(rootView, id);
      if (tvTypeSmoothing == null) {
        break missingId;
      }

      id = R.id.tv_type_smoothing_title;
      TextView tvTypeSmoothingTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTypeSmoothingTitle == null) {
        break missingId;
      }

      id = R.id.tv_voltage_data;
      TextView tvVoltageData = ViewBindings.findChildViewById(rootView, id);
      if (tvVoltageData == null) {
        break missingId;
      }

      id = R.id.tv_voltage_title;
      TextView tvVoltageTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvVoltageTitle == null) {
        break missingId;
      }

      // Execution reaches this point only when every required lookup found a view; the cast throws
      // ClassCastException if the root passed in is not a ConstraintLayout.
      return new UsbDeviceDataFragmentBinding((ConstraintLayout) rootView, barrierMode,
          barrierNetworkAddress, barrierSmoothingRatio, barrierTitle, barrierTypeSmoothing,
          barrierValue, binding_containerActionbar, binding_containerBottomMenu,
          binding_containerProgressBar, dividerRed, flowBottomData, flowBottomInformation,
          flowMainVertical, flowMode, flowNetworkAddress, flowSerialnumFwversion, flowTypeSmoothing,
          flowTypeSmoothingRatio, binding_fuelLevelContainer, groupSignalLevel, guidelineTop,
          guidelineVertical5, guidelineVertical95, ivSignalLevel, ivTemperature,
          spaceMarginParentBottom, tvAngleData, tvAngleTitle, tvDeviceModel, tvFirmwareVersion,
          tvFrequencyData, tvFrequencyTitle, tvIsNeededCalibrate, tvLevelData, tvLevelTitle,
          tvModeData, tvModeTitle, tvNetworkAddressData, tvNetworkAddressTitle, tvRssiData,
          tvSerialNumber, tvSmoothingRatio, tvSmoothingRatioTitle, tvState, tvTemperature,
          tvTypeSmoothing, tvTypeSmoothingTitle, tvVoltageData, tvVoltageTitle);
    }
    // Turns the numeric id into its full resource name, in the form package:type/entry, so the
    // message shows a readable name.
    String missingId = rootView.getResources().getResourceName(id);
    // The message is the fixed prefix followed by that name; it is thrown as a
    // NullPointerException, not as a checked exception.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
