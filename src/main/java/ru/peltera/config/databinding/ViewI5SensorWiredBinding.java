/*
 * Holds references to every view of a ConstraintLayout screen: dividers, guidelines, flows, two
 * switches, images and text views. Both inflate overloads lead to bind, which looks up all 22
 * children by id in a fixed order and stops at the first that is missing. The private constructor
 * is reached only after every lookup succeeds, so each public field points to a live view. Any
 * change to the layout's ids or view classes must be matched here, or bind will throw at runtime.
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
import androidx.appcompat.widget.SwitchCompat;
import androidx.constraintlayout.helper.widget.Flow;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ru.peltera.config.R;

public final class ViewI5SensorWiredBinding implements ViewBinding {
  /**
   * This is the root returned by getRoot; all the fields below are views found under it.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final View dividerRed;

  @NonNull
  public final View dividerRed2;

  @NonNull
  public final Flow flowSerialnumFwversion;

  @NonNull
  public final Flow flowTitle;

  /**
   * The Guideline and Flow fields are layout helpers, but bind still requires them, so removing
   * any of them from the layout makes binding fail.
   */
  @NonNull
  public final Guideline guideline10;

  @NonNull
  public final Guideline guideline90;

  @NonNull
  public final Guideline guidelineHorizontal30;

  @NonNull
  public final Guideline guidelineHorizontal80;

  @NonNull
  public final ImageView ivGoToTarirovka;

  @NonNull
  public final ImageView ivTlIcon;

  @NonNull
  public final Space spaceEndOfFlowTitle;

  /**
   * Only the SwitchCompat references are stored here; nothing in this class reads or sets their
   * checked state.
   */
  @NonNull
  public final SwitchCompat switchApplyCalibrationTable;

  @NonNull
  public final SwitchCompat switchUseWithRecalculate;

  @NonNull
  public final TextView tvApplyCalibration;

  @NonNull
  public final TextView tvFirmwareVersion;

  @NonNull
  public final TextView tvLevelData;

  @NonNull
  public final TextView tvLevelTitle;

  @NonNull
  public final TextView tvNetworkAddressData;

  @NonNull
  public final TextView tvNetworkAddressTitle;

  @NonNull
  public final TextView tvSerialNumber;

  @NonNull
  public final TextView tvShowTable;

  @NonNull
  public final TextView tvTarirovkaStart;

  /**
   * Instances come only from bind, after every lookup has succeeded, so no field is ever null.
   */
  private ViewI5SensorWiredBinding(@NonNull ConstraintLayout rootView, @NonNull View dividerRed,
      @NonNull View dividerRed2, @NonNull Flow flowSerialnumFwversion, @NonNull Flow flowTitle,
      @NonNull Guideline guideline10, @NonNull Guideline guideline90,
      @NonNull Guideline guidelineHorizontal30, @NonNull Guideline guidelineHorizontal80,
      @NonNull ImageView ivGoToTarirovka, @NonNull ImageView ivTlIcon,
      @NonNull Space spaceEndOfFlowTitle, @NonNull SwitchCompat switchApplyCalibrationTable,
      @NonNull SwitchCompat switchUseWithRecalculate, @NonNull TextView tvApplyCalibration,
      @NonNull TextView tvFirmwareVersion, @NonNull TextView tvLevelData,
      @NonNull TextView tvLevelTitle, @NonNull TextView tvNetworkAddressData,
      @NonNull TextView tvNetworkAddressTitle, @NonNull TextView tvSerialNumber,
      @NonNull TextView tvShowTable, @NonNull TextView tvTarirovkaStart) {
    this.rootView = rootView;
    this.dividerRed = dividerRed;
    this.dividerRed2 = dividerRed2;
    this.flowSerialnumFwversion = flowSerialnumFwversion;
    this.flowTitle = flowTitle;
    this.guideline10 = guideline10;
    this.guideline90 = guideline90;
    this.guidelineHorizontal30 = guidelineHorizontal30;
    this.guidelineHorizontal80 = guidelineHorizontal80;
    this.ivGoToTarirovka = ivGoToTarirovka;
    this.ivTlIcon = ivTlIcon;
    this.spaceEndOfFlowTitle = spaceEndOfFlowTitle;
    this.switchApplyCalibrationTable = switchApplyCalibrationTable;
    this.switchUseWithRecalculate = switchUseWithRecalculate;
    this.tvApplyCalibration = tvApplyCalibration;
    this.tvFirmwareVersion = tvFirmwareVersion;
    this.tvLevelData = tvLevelData;
    this.tvLevelTitle = tvLevelTitle;
    this.tvNetworkAddressData = tvNetworkAddressData;
    this.tvNetworkAddressTitle = tvNetworkAddressTitle;
    this.tvSerialNumber = tvSerialNumber;
    this.tvShowTable = tvShowTable;
    this.tvTarirovkaStart = tvTarirovkaStart;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewI5SensorWiredBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes no parent, so the returned root has no container layout params and is not attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewI5SensorWiredBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With attachToParent true, parent must be non-null or addView throws NullPointerException.
    // Inflating with attach set to false keeps the ConstraintLayout as the view passed to bind.
    View root = inflater.inflate(R.layout.view_i5_sensor_wired, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewI5SensorWiredBinding bind(@NonNull View rootView) {
    // Each step sets id before its lookup, so after a break id names the view that was missing.
    // For example, if all views up to guideline_90 are found but guideline_horizontal_30 is
    // absent, the exception carries guideline_horizontal_30's resource name, and the later 14 ids
    // are not searched.
    int id;
    missingId: {
      id = R.id.divider_red;
      // The dividers are held as plain View, so any view class under these ids is accepted.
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
      // Assigning to a Flow variable casts the result, so a view of another class with this id
      // throws ClassCastException instead of the missing-id error.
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
      // The Guideline fields follow the same rule: a wrong class with a right id fails with
      // ClassCastException at assignment.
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

      id = R.id.guideline_horizontal_80;
      Guideline guidelineHorizontal80 = ViewBindings.findChildViewById(rootView, id);
      if (guidelineHorizontal80 == null) {
        break missingId;
      }

      id = R.id.iv_go_to_tarirovka;
      ImageView ivGoToTarirovka = ViewBindings.findChildViewById(rootView, id);
      if (ivGoToTarirovka == null) {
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

      id = R.id.switch_apply_calibration_table;
      // The view must be a SwitchCompat; a platform Switch or any other class with this id fails
      // at this assignment.
      SwitchCompat switchApplyCalibrationTable = ViewBindings.findChildViewById(rootView, id);
      if (switchApplyCalibrationTable == null) {
        break missingId;
      }

      id = R.id.switch_use_with_recalculate;
      SwitchCompat switchUseWithRecalculate = ViewBindings.findChildViewById(rootView, id);
      if (switchUseWithRecalculate == null) {
        break missingId;
      }

      id = R.id.tv_apply_calibration;
      TextView tvApplyCalibration = ViewBindings.findChildViewById(rootView, id);
      if (tvApplyCalibration == null) {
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

      id = R.id.tv_serial_number;
      TextView tvSerialNumber = ViewBindings.findChildViewById(rootView, id);
      if (tvSerialNumber == null) {
        break missingId;
      }

      id = R.id.tv_show_table;
      TextView tvShowTable = ViewBindings.findChildViewById(rootView, id);
      if (tvShowTable == null) {
        break missingId;
      }

      id = R.id.tv_tarirovka_start;
      TextView tvTarirovkaStart = ViewBindings.findChildViewById(rootView, id);
      if (tvTarirovkaStart == null) {
        break missingId;
      }

      // The argument order must match the constructor's parameter order, because several
      // parameters share a type and a swapped pair would still compile. The cast requires a
      // ConstraintLayout root.
      return new ViewI5SensorWiredBinding((ConstraintLayout) rootView, dividerRed, dividerRed2,
          flowSerialnumFwversion, flowTitle, guideline10, guideline90, guidelineHorizontal30,
          guidelineHorizontal80, ivGoToTarirovka, ivTlIcon, spaceEndOfFlowTitle,
          switchApplyCalibrationTable, switchUseWithRecalculate, tvApplyCalibration,
          tvFirmwareVersion, tvLevelData, tvLevelTitle, tvNetworkAddressData,
          tvNetworkAddressTitle, tvSerialNumber, tvShowTable, tvTarirovkaStart);
    }
    // This line is reached only through a break; getResourceName turns the int id into its full
    // resource name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
