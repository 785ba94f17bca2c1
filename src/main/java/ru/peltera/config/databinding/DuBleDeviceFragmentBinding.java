/*
 * Binds the views of the du_ble_device_fragment layout to typed fields, so callers reach each
 * child without repeated id lookups. A caller either inflates the layout through one of the
 * inflate overloads, both of which end in bind, or passes an already inflated root straight to
 * bind. bind resolves each child by resource id and wraps the three included containers in their
 * own binding classes. It then either builds the instance or throws, naming the first required id
 * it could not find. After construction the object only holds references, and getRoot hands back
 * the root for use as screen content.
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
 * Every field is final and set once in the private constructor, so a binding reflects the view
 * tree as it stood when bind ran; views swapped into the tree later are not picked up.
 */
public final class DuBleDeviceFragmentBinding implements ViewBinding {
  /**
   * Kept private and exposed through getRoot; its type is fixed by the cast in bind, so the
   * layout's root must be a ConstraintLayout.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView btnInstallZero;

  /**
   * Holds a nested binding rather than a raw View: bind wraps the container_actionbar child with
   * ViewActionbarBinding.bind, and that child's own views are reached through this object.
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
  public final View dividerRed2;

  @NonNull
  public final Flow flowSerialnumFwversion;

  @NonNull
  public final Flow flowTitle;

  /**
   * Nullable because bind looks this guideline up without a required check, so it is null when the
   * inflated layout has no guideline_10; the three guidelines below follow the same rule, and
   * callers must test them before use.
   */
  @Nullable
  public final Guideline guideline10;

  @Nullable
  public final Guideline guideline90;

  @Nullable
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
  public final ImageView ivTlIcon;

  @NonNull
  public final Space spaceEndOfFlowTitle;

  @NonNull
  public final TextView tvConnected;

  @NonNull
  public final TextView tvEventTriggerData;

  @NonNull
  public final TextView tvEventTriggerTitle;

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
  public final TextView tvModeData;

  @NonNull
  public final TextView tvModeTitle;

  @NonNull
  public final TextView tvRssiData;

  @NonNull
  public final TextView tvSerialNumber;

  @NonNull
  public final TextView tvVbatData;

  /**
   * Private so instances come only from bind, which has already null-checked every required
   * argument; the constructor itself checks nothing and only stores references.
   */
  private DuBleDeviceFragmentBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView btnInstallZero, @NonNull ViewActionbarBinding containerActionbar,
      @NonNull ViewBottomMenuBinding containerBottomMenu,
      @NonNull ViewProgressBarBinding containerProgressBar, @NonNull View dividerRed,
      @NonNull View dividerRed2, @NonNull Flow flowSerialnumFwversion, @NonNull Flow flowTitle,
      @Nullable Guideline guideline10, @Nullable Guideline guideline90,
      @Nullable Guideline guidelineHorizontal30, @Nullable Guideline guidelineHorizontal95,
      @NonNull ImageView ivBattery, @NonNull ImageView ivMacCopy, @NonNull ImageView ivSignalLevel,
      @NonNull ImageView ivTlIcon, @NonNull Space spaceEndOfFlowTitle,
      @NonNull TextView tvConnected, @NonNull TextView tvEventTriggerData,
      @NonNull TextView tvEventTriggerTitle, @NonNull TextView tvFirmwareVersion,
      @NonNull TextView tvLevelData, @NonNull TextView tvLevelTitle, @NonNull TextView tvMacData,
      @NonNull TextView tvMacTitle, @NonNull TextView tvModeData, @NonNull TextView tvModeTitle,
      @NonNull TextView tvRssiData, @NonNull TextView tvSerialNumber,
      @NonNull TextView tvVbatData) {
    this.rootView = rootView;
    this.btnInstallZero = btnInstallZero;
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
    this.ivTlIcon = ivTlIcon;
    this.spaceEndOfFlowTitle = spaceEndOfFlowTitle;
    this.tvConnected = tvConnected;
    this.tvEventTriggerData = tvEventTriggerData;
    this.tvEventTriggerTitle = tvEventTriggerTitle;
    this.tvFirmwareVersion = tvFirmwareVersion;
    this.tvLevelData = tvLevelData;
    this.tvLevelTitle = tvLevelTitle;
    this.tvMacData = tvMacData;
    this.tvMacTitle = tvMacTitle;
    this.tvModeData = tvModeData;
    this.tvModeTitle = tvModeTitle;
    this.tvRssiData = tvRssiData;
    this.tvSerialNumber = tvSerialNumber;
    this.tvVbatData = tvVbatData;
  }

  /**
   * Returns the root stored at construction, narrowed to ConstraintLayout from the View that
   * ViewBinding declares.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so the root gets no layout params from a parent and stays detached
   * until the caller adds it.
   */
  @NonNull
  public static DuBleDeviceFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DuBleDeviceFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here, even when attachToParent is true. Passing parent still
    // lets the inflater build layout params for the root, and the call returns the layout's own
    // root rather than the parent, which is what bind needs.
    View root = inflater.inflate(R.layout.du_ble_device_fragment, parent, false);
    // When attachToParent is true, parent must be non-null because the root is added to it
    // directly. The root is attached before binding, so if bind then throws, the root is still in
    // the parent.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Runs the lookups in a fixed order and stops at the first required view that is absent, so only
   * one missing id is reported. For example, if tv_level_data and tv_mac_data are both missing,
   * the message names only tv_level_data.
   */
  @NonNull
  public static DuBleDeviceFragmentBinding bind(@NonNull View rootView) {
    // A missing required view breaks out with its id; guidelines are optional.
    int id;
    // A labeled block: each break jumps past the return straight to the throw, so the only normal
    // exit is the return at the block's end.
    missingId: {
      // id is assigned before each required lookup so that, after a break, it still holds the id
      // that failed; ViewBindings.findChildViewById searches among rootView's children.
      id = R.id.btn_install_zero;
      TextView btnInstallZero = ViewBindings.findChildViewById(rootView, id);
      if (btnInstallZero == null) {
        break missingId;
      }

      id = R.id.container_actionbar;
      View containerActionbar = ViewBindings.findChildViewById(rootView, id);
      if (containerActionbar == null) {
        break missingId;
      }
      // The nested binding is built right after its null check, so any exception from
      // ViewActionbarBinding.bind surfaces before later ids in this layout are checked.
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

      id = R.id.divider_red_2;
      View dividerRed2 = ViewBindings.findChildViewById(rootView, id);
      if (dividerRed2 == null) {
        break missingId;
      }

      id = R.id.flow_serialnum_fwversion;
      Flow flowSerialnumFwversion = ViewBindings.findChildViewById(rootView, id);
      if (flowSerialnumFwversion == null) {
        break missingId;
      }

      id = R.id.flow_title;
      Flow flowTitle = ViewBindings.findChildViewById(rootView, id);
      if (flowTitle == null) {
        break missingId;
      }

      // The guideline lookups skip both the id assignment and the null check. A missing guideline
      // therefore neither stops binding nor changes which id a later failure reports.
      Guideline guideline10 = ViewBindings.findChildViewById(rootView, R.id.guideline_10);

      Guideline guideline90 = ViewBindings.findChildViewById(rootView, R.id.guideline_90);

      Guideline guidelineHorizontal30 = ViewBindings.findChildViewById(rootView, R.id.guideline_horizontal_30);

      Guideline guidelineHorizontal95 = ViewBindings.findChildViewById(rootView, R.id.guideline_horizontal_95);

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

      id = R.id.iv_tl_icon;
      ImageView ivTlIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivTlIcon == null) {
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

      id = R.id.tv_event_trigger_data;
      TextView tvEventTriggerData = ViewBindings.findChildViewById(rootView, id);
      if (tvEventTriggerData == null) {
        break missingId;
      }

      id = R.id.tv_event_trigger_title;
      TextView tvEventTriggerTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvEventTriggerTitle == null) {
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

      id = R.id.tv_vbat_data;
      TextView tvVbatData = ViewBindings.findChildViewById(rootView, id);
      if (tvVbatData == null) {
        break missingId;
      }

      // The cast runs only after every required lookup has succeeded; a root of another type then
      // fails here with ClassCastException rather than with the missing-view message.
      return new DuBleDeviceFragmentBinding((ConstraintLayout) rootView, btnInstallZero,
          binding_containerActionbar, binding_containerBottomMenu, binding_containerProgressBar,
          dividerRed, dividerRed2, flowSerialnumFwversion, flowTitle, guideline10, guideline90,
          guidelineHorizontal30, guidelineHorizontal95, ivBattery, ivMacCopy, ivSignalLevel,
          ivTlIcon, spaceEndOfFlowTitle, tvConnected, tvEventTriggerData, tvEventTriggerTitle,
          tvFirmwareVersion, tvLevelData, tvLevelTitle, tvMacData, tvMacTitle, tvModeData,
          tvModeTitle, tvRssiData, tvSerialNumber, tvVbatData);
    }
    // Turns the numeric id of the failed lookup into its full resource name for the message;
    // getResourceName throws Resources.NotFoundException if the id has no name in the current
    // resources.
    String missingId = rootView.getResources().getResourceName(id);
    // NullPointerException keeps the non-null contract of the fields, so binding fails at once
    // instead of returning an object with a required view set to null.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
