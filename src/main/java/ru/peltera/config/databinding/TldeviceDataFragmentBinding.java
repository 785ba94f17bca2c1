/*
 * View binding for the tldevice_data_fragment layout: it holds typed references to the layout's
 * views and to bindings of its three included containers. bind looks up each child by id in a
 * fixed order; views marked @Nullable may be absent and are stored as null, while a missing
 * required view stops the lookup and raises an exception naming its id. Each inflate overload
 * inflates the layout and then delegates to bind, so all instances pass the same checks. After
 * that, getRoot returns the ConstraintLayout root.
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

/**
 * Fields are final and assigned once in the private constructor, so a binding always reflects the
 * view tree it was created from.
 */
public final class TldeviceDataFragmentBinding implements ViewBinding {
  /**
   * Root view returned by getRoot; bind casts the given view to ConstraintLayout, so the layout
   * root must be one.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @Nullable
  public final Barrier barrierTitle;

  /**
   * Binding for the included action bar container, created by ViewActionbarBinding.bind on the
   * view with id container_actionbar.
   */
  @NonNull
  public final ViewActionbarBinding containerActionbar;

  /**
   * Bottom menu binding, null when the container_bottom_menu view is absent.
   */
  @Nullable
  public final ViewBottomMenuBinding containerBottomMenu;

  /**
   * Progress bar binding, required, so bind fails before construction if its container is missing.
   */
  @NonNull
  public final ViewProgressBarBinding containerProgressBar;

  @NonNull
  public final View dividerRed;

  @Nullable
  public final View dividerRed2;

  @Nullable
  public final Flow flowSerialnumFwversion;

  @Nullable
  public final Flow flowTitle;

  @NonNull
  public final Guideline guideline10;

  @NonNull
  public final Guideline guideline90;

  @NonNull
  public final Guideline guidelineHorizontal30;

  @Nullable
  public final Guideline guidelineHorizontal95;

  @NonNull
  public final ImageView ivBattery;

  @NonNull
  public final ImageView ivMacCopy;

  @NonNull
  public final ImageView ivSignalLevel;

  @NonNull
  public final ImageView ivTemperature;

  @NonNull
  public final ImageView ivTlIcon;

  @Nullable
  public final Space spaceEndOfFlowTitle;

  @NonNull
  public final TextView tvConnected;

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

  @NonNull
  public final TextView tvRssiData;

  @NonNull
  public final TextView tvRssiTitle;

  @NonNull
  public final TextView tvSerialNumber;

  @NonNull
  public final TextView tvTemperature;

  @NonNull
  public final TextView tvVbatData;

  @NonNull
  public final TextView tvVbatTitle;

  /**
   * Private so that instances come only from bind, after every required view has been found.
   */
  private TldeviceDataFragmentBinding(@NonNull ConstraintLayout rootView,
      @Nullable Barrier barrierTitle, @NonNull ViewActionbarBinding containerActionbar,
      @Nullable ViewBottomMenuBinding containerBottomMenu,
      @NonNull ViewProgressBarBinding containerProgressBar, @NonNull View dividerRed,
      @Nullable View dividerRed2, @Nullable Flow flowSerialnumFwversion, @Nullable Flow flowTitle,
      @NonNull Guideline guideline10, @NonNull Guideline guideline90,
      @NonNull Guideline guidelineHorizontal30, @Nullable Guideline guidelineHorizontal95,
      @NonNull ImageView ivBattery, @NonNull ImageView ivMacCopy, @NonNull ImageView ivSignalLevel,
      @NonNull ImageView ivTemperature, @NonNull ImageView ivTlIcon,
      @Nullable Space spaceEndOfFlowTitle, @NonNull TextView tvConnected,
      @NonNull TextView tvFirmwareVersion, @NonNull TextView tvLevelData,
      @NonNull TextView tvLevelTitle, @NonNull TextView tvMacData, @NonNull TextView tvMacTitle,
      @NonNull TextView tvRssiData, @NonNull TextView tvRssiTitle,
      @NonNull TextView tvSerialNumber, @NonNull TextView tvTemperature,
      @NonNull TextView tvVbatData, @NonNull TextView tvVbatTitle) {
    this.rootView = rootView;
    this.barrierTitle = barrierTitle;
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
    this.ivMacCopy = ivMacCopy;
    this.ivSignalLevel = ivSignalLevel;
    this.ivTemperature = ivTemperature;
    this.ivTlIcon = ivTlIcon;
    this.spaceEndOfFlowTitle = spaceEndOfFlowTitle;
    this.tvConnected = tvConnected;
    this.tvFirmwareVersion = tvFirmwareVersion;
    this.tvLevelData = tvLevelData;
    this.tvLevelTitle = tvLevelTitle;
    this.tvMacData = tvMacData;
    this.tvMacTitle = tvMacTitle;
    this.tvRssiData = tvRssiData;
    this.tvRssiTitle = tvRssiTitle;
    this.tvSerialNumber = tvSerialNumber;
    this.tvTemperature = tvTemperature;
    this.tvVbatData = tvVbatData;
    this.tvVbatTitle = tvVbatTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static TldeviceDataFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, so the root is not attached and gets no parent layout parameters.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TldeviceDataFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout is always inflated unattached and added afterwards; parent still supplies layout
    // parameters. If attachToParent is true, parent must be non-null, or parent.addView throws a
    // NullPointerException.
    View root = inflater.inflate(R.layout.tldevice_data_fragment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // Binding runs after any attach, so the same lookup and checks apply whether or not the view
    // was added to parent.
    return bind(root);
  }

  @NonNull
  public static TldeviceDataFragmentBinding bind(@NonNull View rootView) {
    // Optional views may be null; a missing required view ends the block with its id.
    int id;
    // id always holds the last id looked up; when a break leaves the block, the code after it uses
    // that id to report which view was missing.
    missingId: {
      id = R.id.barrier_title;
      // Optional, so no null check follows and a missing barrier is stored as null.
      Barrier barrierTitle = ViewBindings.findChildViewById(rootView, id);

      id = R.id.container_actionbar;
      View containerActionbar = ViewBindings.findChildViewById(rootView, id);
      // A missing action bar container stops the lookup here, before its nested binding is
      // created.
      if (containerActionbar == null) {
        break missingId;
      }
      // The included layout is bound on its own; if its inner views are missing, that binding's
      // bind raises the failure, not this one.
      ViewActionbarBinding binding_containerActionbar = ViewActionbarBinding.bind(containerActionbar);

      id = R.id.container_bottom_menu;
      View containerBottomMenu = ViewBindings.findChildViewById(rootView, id);
      ViewBottomMenuBinding binding_containerBottomMenu;
      // Optional include: the nested binding is created only when the container exists, otherwise
      // the field becomes null.
      if (containerBottomMenu != null) {
        binding_containerBottomMenu = ViewBottomMenuBinding.bind(containerBottomMenu);
      } else {
        binding_containerBottomMenu = null;
      }

      id = R.id.container_progress_bar;
      View containerProgressBar = ViewBindings.findChildViewById(rootView, id);
      if (containerProgressBar == null) {
        break missingId;
      }
      ViewProgressBarBinding binding_containerProgressBar = ViewProgressBarBinding.bind(containerProgressBar);

      // From here on, views are checked in field order, so when several are missing the first in
      // this sequence is the one reported.
      id = R.id.divider_red;
      View dividerRed = ViewBindings.findChildViewById(rootView, id);
      if (dividerRed == null) {
        break missingId;
      }

      // divider_red_2, both flows, guideline_horizontal_95 and space_end_of_flow_title are the
      // only plain views here allowed to be absent.
      id = R.id.divider_red_2;
      View dividerRed2 = ViewBindings.findChildViewById(rootView, id);

      id = R.id.flow_serialnum_fwversion;
      Flow flowSerialnumFwversion = ViewBindings.findChildViewById(rootView, id);

      id = R.id.flow_title;
      Flow flowTitle = ViewBindings.findChildViewById(rootView, id);

      // The three guidelines guideline_10, guideline_90 and guideline_horizontal_30 are required,
      // unlike guideline_horizontal_95.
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

      // The five icons are all required, each checked right after its lookup.
      id = R.id.iv_battery;
      ImageView ivBattery = ViewBindings.findChildViewById(rootView, id);
      if (ivBattery == null) {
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

      id = R.id.iv_tl_icon;
      ImageView ivTlIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivTlIcon == null) {
        break missingId;
      }

      id = R.id.space_end_of_flow_title;
      Space spaceEndOfFlowTitle = ViewBindings.findChildViewById(rootView, id);

      // Every TextView in this layout is required; a missing one breaks out with its id.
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

      id = R.id.tv_vbat_title;
      TextView tvVbatTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvVbatTitle == null) {
        break missingId;
      }

      // Reached only when all required lookups succeeded; the ConstraintLayout cast throws
      // ClassCastException if the root is of another type.
      return new TldeviceDataFragmentBinding((ConstraintLayout) rootView, barrierTitle,
          binding_containerActionbar, binding_containerBottomMenu, binding_containerProgressBar,
          dividerRed, dividerRed2, flowSerialnumFwversion, flowTitle, guideline10, guideline90,
          guidelineHorizontal30, guidelineHorizontal95, ivBattery, ivMacCopy, ivSignalLevel,
          ivTemperature, ivTlIcon, spaceEndOfFlowTitle, tvConnected, tvFirmwareVersion, tvLevelData,
          tvLevelTitle, tvMacData, tvMacTitle, tvRssiData, tvRssiTitle, tvSerialNumber,
          tvTemperature, tvVbatData, tvVbatTitle);
    }
    // getResourceName turns the numeric id into its package:type/entry name, so the message shows
    // something like an id/tv_connected entry rather than a bare number.
    String missingId = rootView.getResources().getResourceName(id);
    // The message concatenates the fixed prefix with that resource name, so a failure points
    // straight at the view the layout lacks.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
