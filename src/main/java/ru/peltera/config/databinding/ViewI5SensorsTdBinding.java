/*
 * Gives typed, non-null access to the views of the R.layout.view_i5_sensors_td layout. Both
 * inflate overloads inflate that layout and pass its root to bind. bind looks up 26 required
 * children by id in a fixed order and builds the binding through the private constructor, or
 * throws an exception naming the first id that is absent. The fields are final and set once, so
 * the binding stays tied to one view tree, and getRoot returns its ConstraintLayout root. Many of
 * the view ids match those in the Du binding, but this layout adds two switches and several more
 * text and image views.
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

/**
 * Only bind can create an instance, because the constructor is private. A binding keeps its whole
 * inflated tree reachable for as long as it is held.
 */
public final class ViewI5SensorsTdBinding implements ViewBinding {
  /**
   * bind casts the layout's root to ConstraintLayout. If the XML root is another type, binding
   * fails with ClassCastException before this field is set.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView btRsSetting;

  @NonNull
  public final View dividerRed;

  @NonNull
  public final View dividerRed2;

  @NonNull
  public final Flow flowSerialnumFwversion;

  @NonNull
  public final Flow flowTitle;

  @NonNull
  public final Guideline guideline10;

  @NonNull
  public final Guideline guideline90;

  @NonNull
  public final Guideline guidelineHorizontal30;

  @NonNull
  public final Guideline guidelineHorizontal80;

  @NonNull
  public final ImageView ivBattery;

  /**
   * An ImageView, so handling it goes through the ImageView and View APIs. It is required like
   * every other field, so the layout must always contain it.
   */
  @NonNull
  public final ImageView ivGoToTarirovka;

  @NonNull
  public final ImageView ivTlIcon;

  @NonNull
  public final Space spaceEndOfFlowTitle;

  /**
   * SwitchCompat exposes its state through isChecked and setChecked. Calling setChecked fires any
   * OnCheckedChangeListener already set, so code that restores a saved state before adding a
   * listener avoids acting on its own update.
   */
  @NonNull
  public final SwitchCompat switchApplyCalibrationTable;

  /**
   * The second SwitchCompat, with the same checked-state and listener rules as
   * switchApplyCalibrationTable. The two switches are separate views with independent states.
   */
  @NonNull
  public final SwitchCompat switchUseWithRecalculate;

  /**
   * Plain TextViews. Not all of them come in title and data pairs; the layout also holds single
   * TextViews.
   */
  @NonNull
  public final TextView tvApplyCalibration;

  @NonNull
  public final TextView tvFirmwareVersion;

  /**
   * The level and temperature values each have a title view and a separate data view, so changing
   * a shown value touches only the data view.
   */
  @NonNull
  public final TextView tvLevelData;

  @NonNull
  public final TextView tvLevelTitle;

  @NonNull
  public final TextView tvMacData;

  @NonNull
  public final TextView tvMacTitle;

  @NonNull
  public final TextView tvSerialNumber;

  @NonNull
  public final TextView tvShowTable;

  @NonNull
  public final TextView tvTarirovkaStart;

  @NonNull
  public final TextView tvTemperatureData;

  @NonNull
  public final TextView tvTemperatureTitle;

  /**
   * Stores views that bind has already checked for null and does no lookup of its own. The
   * parameter order matches the argument order in bind, and both must change together if a view is
   * added.
   */
  private ViewI5SensorsTdBinding(@NonNull ConstraintLayout rootView, @NonNull TextView btRsSetting,
      @NonNull View dividerRed, @NonNull View dividerRed2, @NonNull Flow flowSerialnumFwversion,
      @NonNull Flow flowTitle, @NonNull Guideline guideline10, @NonNull Guideline guideline90,
      @NonNull Guideline guidelineHorizontal30, @NonNull Guideline guidelineHorizontal80,
      @NonNull ImageView ivBattery, @NonNull ImageView ivGoToTarirovka,
      @NonNull ImageView ivTlIcon, @NonNull Space spaceEndOfFlowTitle,
      @NonNull SwitchCompat switchApplyCalibrationTable,
      @NonNull SwitchCompat switchUseWithRecalculate, @NonNull TextView tvApplyCalibration,
      @NonNull TextView tvFirmwareVersion, @NonNull TextView tvLevelData,
      @NonNull TextView tvLevelTitle, @NonNull TextView tvMacData, @NonNull TextView tvMacTitle,
      @NonNull TextView tvSerialNumber, @NonNull TextView tvShowTable,
      @NonNull TextView tvTarirovkaStart, @NonNull TextView tvTemperatureData,
      @NonNull TextView tvTemperatureTitle) {
    this.rootView = rootView;
    this.btRsSetting = btRsSetting;
    this.dividerRed = dividerRed;
    this.dividerRed2 = dividerRed2;
    this.flowSerialnumFwversion = flowSerialnumFwversion;
    this.flowTitle = flowTitle;
    this.guideline10 = guideline10;
    this.guideline90 = guideline90;
    this.guidelineHorizontal30 = guidelineHorizontal30;
    this.guidelineHorizontal80 = guidelineHorizontal80;
    this.ivBattery = ivBattery;
    this.ivGoToTarirovka = ivGoToTarirovka;
    this.ivTlIcon = ivTlIcon;
    this.spaceEndOfFlowTitle = spaceEndOfFlowTitle;
    this.switchApplyCalibrationTable = switchApplyCalibrationTable;
    this.switchUseWithRecalculate = switchUseWithRecalculate;
    this.tvApplyCalibration = tvApplyCalibration;
    this.tvFirmwareVersion = tvFirmwareVersion;
    this.tvLevelData = tvLevelData;
    this.tvLevelTitle = tvLevelTitle;
    this.tvMacData = tvMacData;
    this.tvMacTitle = tvMacTitle;
    this.tvSerialNumber = tvSerialNumber;
    this.tvShowTable = tvShowTable;
    this.tvTarirovkaStart = tvTarirovkaStart;
    this.tvTemperatureData = tvTemperatureData;
    this.tvTemperatureTitle = tvTemperatureTitle;
  }

  /**
   * Returns the exact root given to bind. That root is what the caller places on screen, and every
   * field is one of its descendants.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so the root gets no LayoutParams from a container and stays detached.
   */
  @NonNull
  public static ViewI5SensorsTdBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewI5SensorsTdBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false here keeps inflate returning the layout's own root, which bind needs. A non-null
    // parent still supplies the LayoutParams the root is created with.
    View root = inflater.inflate(R.layout.view_i5_sensors_td, parent, false);
    // Attaching happens here instead. With attachToParent true and a null parent, addView throws
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Works on any inflated tree whose descendants carry all 26 ids, including a layout included in
   * another. ViewBindings.findChildViewById searches below rootView, and each null result leaves
   * the labeled block.
   */
  @NonNull
  public static ViewI5SensorsTdBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first view that is missing.
    int id;
    missingId: {
      // id is set before each lookup, so after a break it holds the failing id. When several views
      // are missing, the earliest in this order is reported: with both iv_go_to_tarirovka and
      // tv_show_table absent, only iv_go_to_tarirovka is named.
      id = R.id.bt_rs_setting;
      TextView btRsSetting = ViewBindings.findChildViewById(rootView, id);
      if (btRsSetting == null) {
        break missingId;
      }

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

      id = R.id.guideline_horizontal_80;
      Guideline guidelineHorizontal80 = ViewBindings.findChildViewById(rootView, id);
      if (guidelineHorizontal80 == null) {
        break missingId;
      }

      id = R.id.iv_battery;
      ImageView ivBattery = ViewBindings.findChildViewById(rootView, id);
      if (ivBattery == null) {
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

      // Declared as SwitchCompat. findChildViewById returns whatever view has this id, so if the
      // XML used another view class under this id, the assignment would fail with
      // ClassCastException rather than break.
      id = R.id.switch_apply_calibration_table;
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

      // Reached only when all 26 lookups found a view, so no field of the new binding is null. The
      // cast throws ClassCastException if the root is not a ConstraintLayout.
      return new ViewI5SensorsTdBinding((ConstraintLayout) rootView, btRsSetting, dividerRed,
          dividerRed2, flowSerialnumFwversion, flowTitle, guideline10, guideline90,
          guidelineHorizontal30, guidelineHorizontal80, ivBattery, ivGoToTarirovka, ivTlIcon,
          spaceEndOfFlowTitle, switchApplyCalibrationTable, switchUseWithRecalculate,
          tvApplyCalibration, tvFirmwareVersion, tvLevelData, tvLevelTitle, tvMacData, tvMacTitle,
          tvSerialNumber, tvShowTable, tvTarirovkaStart, tvTemperatureData, tvTemperatureTitle);
    }
    // id still holds the lookup that failed. The name comes out package-qualified, for example
    // ru.peltera.config:id/tv_show_table, so the message names the view rather than a number.
    String missingId = rootView.getResources().getResourceName(id);
    // A missing required view always ends here and never yields a binding with a null field.
    // Callers that expect the view might be absent must catch this exception.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
