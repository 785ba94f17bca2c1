/*
 * Gives typed, non-null access to the views of the R.layout.view_i5_sensors_du layout. Both
 * inflate overloads inflate that layout and pass its root to bind. bind looks up each required
 * child by id in a fixed order, then either builds the binding through the private constructor or
 * throws an exception naming the first id it could not find. All fields are final and set once, so
 * a binding stays tied to the one view tree it was built from, and getRoot returns that tree's
 * ConstraintLayout root.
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
 * Instances come only from bind, because the constructor is private. Holding an instance keeps the
 * whole inflated tree reachable through its fields.
 */
public final class ViewI5SensorsDuBinding implements ViewBinding {
  /**
   * Typed as ConstraintLayout because bind casts the layout's root to that class. A layout whose
   * top element is another type fails in bind with ClassCastException, not with the missing-view
   * message.
   */
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Declared as a TextView, so any handling of this view goes through the TextView and View APIs.
   */
  @NonNull
  public final TextView btRsSetting;

  @NonNull
  public final View dividerRed;

  @NonNull
  public final View dividerRed2;

  /**
   * Flow and Guideline are ConstraintLayout helpers that arrange or position other views and show
   * no content of their own. bind still requires them, so deleting one from the XML makes every
   * bind of this layout throw.
   */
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

  @NonNull
  public final ImageView ivTlIcon;

  @NonNull
  public final Space spaceEndOfFlowTitle;

  /**
   * Titles and values live in separate TextViews, so changing a shown value touches only the data
   * view and leaves its title view as it is.
   */
  @NonNull
  public final TextView tvAngleData;

  @NonNull
  public final TextView tvAngleTitle;

  @NonNull
  public final TextView tvEventTriggerData;

  @NonNull
  public final TextView tvEventTriggerTitle;

  @NonNull
  public final TextView tvFirmwareVersion;

  @NonNull
  public final TextView tvMacData;

  @NonNull
  public final TextView tvMacTitle;

  @NonNull
  public final TextView tvModeData;

  @NonNull
  public final TextView tvModeTitle;

  @NonNull
  public final TextView tvSerialNumber;

  /**
   * Stores views that bind has already found non-null. It does no lookup or check itself, which is
   * why it is private and reached only through bind.
   */
  private ViewI5SensorsDuBinding(@NonNull ConstraintLayout rootView, @NonNull TextView btRsSetting,
      @NonNull View dividerRed, @NonNull View dividerRed2, @NonNull Flow flowSerialnumFwversion,
      @NonNull Flow flowTitle, @NonNull Guideline guideline10, @NonNull Guideline guideline90,
      @NonNull Guideline guidelineHorizontal30, @NonNull Guideline guidelineHorizontal80,
      @NonNull ImageView ivBattery, @NonNull ImageView ivTlIcon,
      @NonNull Space spaceEndOfFlowTitle, @NonNull TextView tvAngleData,
      @NonNull TextView tvAngleTitle, @NonNull TextView tvEventTriggerData,
      @NonNull TextView tvEventTriggerTitle, @NonNull TextView tvFirmwareVersion,
      @NonNull TextView tvMacData, @NonNull TextView tvMacTitle, @NonNull TextView tvModeData,
      @NonNull TextView tvModeTitle, @NonNull TextView tvSerialNumber) {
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
    this.ivTlIcon = ivTlIcon;
    this.spaceEndOfFlowTitle = spaceEndOfFlowTitle;
    this.tvAngleData = tvAngleData;
    this.tvAngleTitle = tvAngleTitle;
    this.tvEventTriggerData = tvEventTriggerData;
    this.tvEventTriggerTitle = tvEventTriggerTitle;
    this.tvFirmwareVersion = tvFirmwareVersion;
    this.tvMacData = tvMacData;
    this.tvMacTitle = tvMacTitle;
    this.tvModeData = tvModeData;
    this.tvModeTitle = tvModeTitle;
    this.tvSerialNumber = tvSerialNumber;
  }

  /**
   * Returns the exact root given to bind. That root is the view the caller adds to the screen, and
   * every field here is a descendant of it.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so the root gets no LayoutParams from a container and stays detached
   * until the caller adds it somewhere.
   */
  @NonNull
  public static ViewI5SensorsDuBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewI5SensorsDuBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is passed false even when attaching. It then returns the layout's own root
    // rather than the parent, and bind needs that root. The parent, when given, still supplies the
    // LayoutParams the root is created with.
    View root = inflater.inflate(R.layout.view_i5_sensors_du, parent, false);
    // Attaching is done here by addView instead. With attachToParent true and parent null, the
    // call throws NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Also accepts a view inflated elsewhere, for example one included in a larger layout, as long
   * as its descendants carry all 22 ids. ViewBindings.findChildViewById searches below rootView,
   * and each null result leaves the labeled block.
   */
  @NonNull
  public static ViewI5SensorsDuBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first view that is missing.
    int id;
    missingId: {
      // id is set before each lookup, so after a break it holds the id that failed. The lookup
      // order therefore decides which id is reported when several are missing: if both
      // bt_rs_setting and tv_mode_data are absent, bt_rs_setting is named.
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

      id = R.id.tv_serial_number;
      TextView tvSerialNumber = ViewBindings.findChildViewById(rootView, id);
      if (tvSerialNumber == null) {
        break missingId;
      }

      // Reached only when all 22 lookups returned a view, so no field of the new binding is null.
      // The cast throws ClassCastException if the root is not a ConstraintLayout.
      return new ViewI5SensorsDuBinding((ConstraintLayout) rootView, btRsSetting, dividerRed,
          dividerRed2, flowSerialnumFwversion, flowTitle, guideline10, guideline90,
          guidelineHorizontal30, guidelineHorizontal80, ivBattery, ivTlIcon, spaceEndOfFlowTitle,
          tvAngleData, tvAngleTitle, tvEventTriggerData, tvEventTriggerTitle, tvFirmwareVersion,
          tvMacData, tvMacTitle, tvModeData, tvModeTitle, tvSerialNumber);
    }
    // id still holds the lookup that failed. The name comes out package-qualified, for example
    // ru.peltera.config:id/tv_mac_data, so the message names the view rather than a number.
    String missingId = rootView.getResources().getResourceName(id);
    // A missing view always ends in this exception, never in a binding with a null field. The
    // concat result reads, for example, "Missing required view with ID: " followed by the resource
    // name.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
