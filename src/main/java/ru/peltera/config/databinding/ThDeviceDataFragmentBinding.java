/*
 * Gives typed, non-null references to the views of the th_device_data_fragment layout so callers
 * can reach them without their own id lookups. The inflate methods build the view tree from that
 * layout and pass its root to bind. bind finds each required child by id in a fixed order and
 * passes them to the private constructor, which stores them in public final fields. Three included
 * containers are wrapped in their own binding objects rather than kept as plain views. Lookup
 * stops at the first id it cannot find and throws, so a binding object exists only when all 37
 * children were found.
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
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ru.peltera.config.R;

/**
 * Each instance is immutable once built: every field is final and set exactly once by the
 * constructor, and the only way to get an instance is through bind or the inflate methods that end
 * in bind.
 */
public final class ThDeviceDataFragmentBinding implements ViewBinding {
  /**
   * Kept private and exposed through getRoot, so callers reach the root only as the
   * ConstraintLayout that bind cast it to.
   */
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Holds a binding object rather than a View: bind wraps the found container with
   * ViewActionbarBinding.bind, so the bar's own views are reached through this object's fields.
   */
  @NonNull
  public final ViewActionbarBinding containerActionbar;

  @NonNull
  public final ViewBottomMenuBinding containerBottomMenu;

  /**
   * Like the other two container fields, this is built from the child view found under
   * container_progress_bar, not from the root.
   */
  @NonNull
  public final ViewProgressBarBinding containerProgressBar;

  /**
   * Stored as a plain View because bind looks it up without a narrower type; only its presence is
   * checked.
   */
  @NonNull
  public final View dividerRed;

  @NonNull
  public final View dividerRed2;

  /**
   * Flow, Guideline and Space fields are layout helpers, but bind still requires each one, so
   * removing any of them from the layout makes binding fail.
   */
  @NonNull
  public final Flow flowSerialnumFwversion;

  @NonNull
  public final Flow flowTitle;

  /**
   * The four guidelines are looked up like any other child; a missing one stops binding with its
   * id named in the error.
   */
  @NonNull
  public final Guideline guideline10;

  @NonNull
  public final Guideline guideline90;

  @NonNull
  public final Guideline guidelineHorizontal30;

  @NonNull
  public final Guideline guidelineHorizontal95;

  @NonNull
  public final ImageView ivBattery;

  /**
   * Despite its prefix, this field is typed TextView, and bind looks it up as a TextView, so text
   * calls work on it and image calls do not.
   */
  @NonNull
  public final TextView ivDataFormatData;

  @NonNull
  public final ImageView ivSignalLevel;

  /**
   * Also a TextView under an iv name; bind assigns the found view to a TextView variable, matching
   * this type.
   */
  @NonNull
  public final TextView ivTemperature;

  @NonNull
  public final ImageView ivThIcon;

  /**
   * Required like every other field, even though it only reserves space in the layout.
   */
  @NonNull
  public final Space spaceEndOfFlowTitle;

  @NonNull
  public final TextView tvConnected;

  @NonNull
  public final TextView tvDataFormatTitle;

  @NonNull
  public final TextView tvDataFormatTitleData;

  @NonNull
  public final TextView tvDoorFirst;

  @NonNull
  public final TextView tvDoorFirstData;

  @NonNull
  public final TextView tvDoorSecond;

  @NonNull
  public final TextView tvDoorSecondData;

  @NonNull
  public final TextView tvFirmwareVersion;

  @NonNull
  public final TextView tvHumidityData;

  @NonNull
  public final TextView tvHumidityTitle;

  @NonNull
  public final TextView tvLightData;

  @NonNull
  public final TextView tvLightTitle;

  @NonNull
  public final TextView tvMacAddress;

  @NonNull
  public final TextView tvMacAddressData;

  @NonNull
  public final TextView tvMagneticFieldData;

  @NonNull
  public final TextView tvMagneticFieldTitle;

  @NonNull
  public final TextView tvRssiData;

  @NonNull
  public final TextView tvSerialNumber;

  @NonNull
  public final TextView tvTemperature;

  @NonNull
  public final TextView tvVbatData;

  /**
   * Private so that instances come only from bind, after every lookup has succeeded; the parameter
   * order matches the argument list bind passes.
   */
  private ThDeviceDataFragmentBinding(@NonNull ConstraintLayout rootView,
      @NonNull ViewActionbarBinding containerActionbar,
      @NonNull ViewBottomMenuBinding containerBottomMenu,
      @NonNull ViewProgressBarBinding containerProgressBar, @NonNull View dividerRed,
      @NonNull View dividerRed2, @NonNull Flow flowSerialnumFwversion, @NonNull Flow flowTitle,
      @NonNull Guideline guideline10, @NonNull Guideline guideline90,
      @NonNull Guideline guidelineHorizontal30, @NonNull Guideline guidelineHorizontal95,
      @NonNull ImageView ivBattery, @NonNull TextView ivDataFormatData,
      @NonNull ImageView ivSignalLevel, @NonNull TextView ivTemperature,
      @NonNull ImageView ivThIcon, @NonNull Space spaceEndOfFlowTitle,
      @NonNull TextView tvConnected, @NonNull TextView tvDataFormatTitle,
      @NonNull TextView tvDataFormatTitleData, @NonNull TextView tvDoorFirst,
      @NonNull TextView tvDoorFirstData, @NonNull TextView tvDoorSecond,
      @NonNull TextView tvDoorSecondData, @NonNull TextView tvFirmwareVersion,
      @NonNull TextView tvHumidityData, @NonNull TextView tvHumidityTitle,
      @NonNull TextView tvLightData, @NonNull TextView tvLightTitle, @NonNull TextView tvMacAddress,
      @NonNull TextView tvMacAddressData, @NonNull TextView tvMagneticFieldData,
      @NonNull TextView tvMagneticFieldTitle, @NonNull TextView tvRssiData,
      @NonNull TextView tvSerialNumber, @NonNull TextView tvTemperature,
      @NonNull TextView tvVbatData) {
    // Stored as given; bind has already cast it to ConstraintLayout, so no check is needed here.
    this.rootView = rootView;
    this.containerActionbar = containerActionbar;
    this.containerBottomMenu = containerBottomMenu;
    this.containerProgressBar = containerProgressBar;
    this.dividerRed = dividerRed;
    this.dividerRed2 = dividerRed2;
    this.flowSerialnumFwversion = flowSerialnumFwversion;
    this.flowTitle = flowTitle;
    this.guideline10 = guideline10;
    this.guideline90 = guideline90;
    this.guidelineHorizontal30 = guidelineHorizontal30;
    this.guidelineHorizontal95 = guidelineHorizontal95;
    this.ivBattery = ivBattery;
    this.ivDataFormatData = ivDataFormatData;
    this.ivSignalLevel = ivSignalLevel;
    this.ivTemperature = ivTemperature;
    this.ivThIcon = ivThIcon;
    this.spaceEndOfFlowTitle = spaceEndOfFlowTitle;
    this.tvConnected = tvConnected;
    this.tvDataFormatTitle = tvDataFormatTitle;
    this.tvDataFormatTitleData = tvDataFormatTitleData;
    this.tvDoorFirst = tvDoorFirst;
    this.tvDoorFirstData = tvDoorFirstData;
    this.tvDoorSecond = tvDoorSecond;
    this.tvDoorSecondData = tvDoorSecondData;
    this.tvFirmwareVersion = tvFirmwareVersion;
    this.tvHumidityData = tvHumidityData;
    this.tvHumidityTitle = tvHumidityTitle;
    this.tvLightData = tvLightData;
    this.tvLightTitle = tvLightTitle;
    this.tvMacAddress = tvMacAddress;
    this.tvMacAddressData = tvMacAddressData;
    this.tvMagneticFieldData = tvMagneticFieldData;
    this.tvMagneticFieldTitle = tvMagneticFieldTitle;
    this.tvRssiData = tvRssiData;
    this.tvSerialNumber = tvSerialNumber;
    this.tvTemperature = tvTemperature;
    this.tvVbatData = tvVbatData;
  }

  /**
   * Returns the same root object that was passed to bind, so the fragment can hand it to the
   * framework as its content view.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent and no attach, so the root gets no layout params from a parent and the
   * caller must add it somewhere itself.
   */
  @NonNull
  public static ThDeviceDataFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Passing a parent while attachToParent is false still lets the inflater build layout params for
   * the root from that parent, without adding the root to it.
   */
  @NonNull
  public static ThDeviceDataFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is never left to the inflater; the root is added by hand below, so bind always
    // receives the layout's own root rather than the parent.
    View root = inflater.inflate(R.layout.th_device_data_fragment, parent, false);
    // When attachToParent is true, parent must be non-null, since addView is called on it
    // directly.
    if (attachToParent) {
      parent.addView(root);
    }
    // Binding runs after any attach, so a missing view throws only once the root is already in the
    // parent.
    return bind(root);
  }

  /**
   * Any missing child ends the method with a NullPointerException instead of a binding; the root
   * must be a ConstraintLayout or the final cast fails.
   */
  @NonNull
  public static ThDeviceDataFragmentBinding bind(@NonNull View rootView) {
    // Each lookup records its id first, so the first missing view can be named in the error.
    int id;
    // The labeled block lets every failed lookup jump to the same error code after it, with id
    // still holding the value that failed.
    missingId: {
      // Lookups run in this order, so when several views are missing the error names only the
      // first one here.
      id = R.id.container_actionbar;
      View containerActionbar = ViewBindings.findChildViewById(rootView, id);
      if (containerActionbar == null) {
        break missingId;
      }
      // The nested binding is built as soon as its container is found, before the later lookups
      // run.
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

      // From here on, each found view is kept as is and passed straight to the constructor; only
      // the three containers above are wrapped.
      id = R.id.divider_red;
      View dividerRed = ViewBindings.findChildViewById(rootView, id);
      if (dividerRed == null) {
        break missingId;
      }

      id = R.id.divider_red_2;
      View dividerRed2 = ViewBindings.findChildViewById(rootView, id);
      if (dividerRed2 == null) {
        break missingId;
      }

      id = R.id.flow_serialnum_fwversion;
      // The found view is assigned to a Flow variable, so the layout must declare this id on a
      // Flow for the assignment to hold.
      Flow flowSerialnumFwversion = ViewBindings.findChildViewById(rootView, id);
      if (flowSerialnumFwversion == null) {
        break missingId;
      }

      id = R.id.flow_title;
      Flow flowTitle = ViewBindings.findChildViewById(rootView, id);
      if (flowTitle == null) {
        break missingId;
      }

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

      id = R.id.guideline_horizontal_30;
      Guideline guidelineHorizontal30 = ViewBindings.findChildViewById(rootView, id);
      if (guidelineHorizontal30 == null) {
        break missingId;
      }

      id = R.id.guideline_horizontal_95;
      Guideline guidelineHorizontal95 = ViewBindings.findChildViewById(rootView, id);
      if (guidelineHorizontal95 == null) {
        break missingId;
      }

      id = R.id.iv_battery;
      ImageView ivBattery = ViewBindings.findChildViewById(rootView, id);
      if (ivBattery == null) {
        break missingId;
      }

      id = R.id.iv_data_format_data;
      TextView ivDataFormatData = ViewBindings.findChildViewById(rootView, id);
      if (ivDataFormatData == null) {
        break missingId;
      }

      id = R.id.iv_signal_level;
      ImageView ivSignalLevel = ViewBindings.findChildViewById(rootView, id);
      if (ivSignalLevel == null) {
        break missingId;
      }

      id = R.id.iv_temperature;
      TextView ivTemperature = ViewBindings.findChildViewById(rootView, id);
      if (ivTemperature == null) {
        break missingId;
      }

      id = R.id.iv_th_icon;
      ImageView ivThIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivThIcon == null) {
        break missingId;
      }

      id = R.id.space_end_of_flow_title;
      Space spaceEndOfFlowTitle = ViewBindings.findChildViewById(rootView, id);
      if (spaceEndOfFlowTitle == null) {
        break missingId;
      }

      id = R.id.tv_connected;
      TextView tvConnected = ViewBindings.findChildViewById(rootView, id);
      if (tvConnected == null) {
        break missingId;
      }

      id = R.id.tv_data_format_title;
      TextView tvDataFormatTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvDataFormatTitle == null) {
        break missingId;
      }

      id = R.id.tv_data_format_title_data;
      TextView tvDataFormatTitleData = ViewBindings.findChildViewById(rootView, id);
      if (tvDataFormatTitleData == null) {
        break missingId;
      }

      id = R.id.tv_door_first;
      TextView tvDoorFirst = ViewBindings.findChildViewById(rootView, id);
      if (tvDoorFirst == null) {
        break missingId;
      }

      id = R.id.tv_door_first_data;
      TextView tvDoorFirstData = ViewBindings.findChildViewById(rootView, id);
      if (tvDoorFirstData == null) {
        break missingId;
      }

      id = R.id.tv_door_second;
      TextView tvDoorSecond = ViewBindings.findChildViewById(rootView, id);
      if (tvDoorSecond == null) {
        break missingId;
      }

      id = R.id.tv_door_second_data;
      TextView tvDoorSecondData = ViewBindings.findChildViewById(rootView, id);
      if (tvDoorSecondData == null) {
        break missingId;
      }

      id = R.id.tv_firmware_version;
      TextView tvFirmwareVersion = ViewBindings.findChildViewById(rootView, id);
      if (tvFirmwareVersion == null) {
        break missingId;
      }

      id = R.id.tv_humidity_data;
      TextView tvHumidityData = ViewBindings.findChildViewById(rootView, id);
      if (tvHumidityData == null) {
        break missingId;
      }

      id = R.id.tv_humidity_title;
      TextView tvHumidityTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvHumidityTitle == null) {
        break missingId;
      }

      id = R.id.tv_light_data;
      TextView tvLightData = ViewBindings.findChildViewById(rootView, id);
      if (tvLightData == null) {
        break missingId;
      }

      id = R.id.tv_light_title;
      TextView tvLightTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvLightTitle == null) {
        break missingId;
      }

      id = R.id.tv_mac_address;
      TextView tvMacAddress = ViewBindings.findChildViewById(rootView, id);
      if (tvMacAddress == null) {
        break missingId;
      }

      id = R.id.tv_mac_address_data;
      TextView tvMacAddressData = ViewBindings.findChildViewById(rootView, id);
      if (tvMacAddressData == null) {
        break missingId;
      }

      id = R.id.tv_magnetic_field_data;
      TextView tvMagneticFieldData = ViewBindings.findChildViewById(rootView, id);
      if (tvMagneticFieldData == null) {
        break missingId;
      }

      id = R.id.tv_magnetic_field_title;
      TextView tvMagneticFieldTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvMagneticFieldTitle == null) {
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

      // Reached only if every lookup above succeeded; the cast of rootView to ConstraintLayout is
      // checked only here, after all children were found.
      return new ThDeviceDataFragmentBinding((ConstraintLayout) rootView, binding_containerActionbar,
          binding_containerBottomMenu, binding_containerProgressBar, dividerRed, dividerRed2,
          flowSerialnumFwversion, flowTitle, guideline10, guideline90, guidelineHorizontal30,
          guidelineHorizontal95, ivBattery, ivDataFormatData, ivSignalLevel, ivTemperature, ivThIcon,
          spaceEndOfFlowTitle, tvConnected, tvDataFormatTitle, tvDataFormatTitleData, tvDoorFirst,
          tvDoorFirstData, tvDoorSecond, tvDoorSecondData, tvFirmwareVersion, tvHumidityData,
          tvHumidityTitle, tvLightData, tvLightTitle, tvMacAddress, tvMacAddressData,
          tvMagneticFieldData, tvMagneticFieldTitle, tvRssiData, tvSerialNumber, tvTemperature,
          tvVbatData);
    }
    // Reached only through a break, so id holds the first missing resource; getResourceName turns
    // it into its full package:type/entry name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    // A NullPointerException is thrown, not returned null, so a layout that no longer matches
    // these fields fails at bind time rather than later at first use of a field.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
