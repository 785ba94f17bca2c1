/*
 * Wraps one inflated layout and exposes its 28 child views as typed final fields alongside a
 * ConstraintLayout root. Callers either use an inflate overload, which always ends in bind, or
 * pass an already inflated tree straight to bind. bind looks up each required id in a fixed order
 * and builds the binding only when every one is found. The first absent id aborts with a
 * NullPointerException naming its resource. All fields are final and are set once by the private
 * constructor.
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

public final class ViewI5SensorsThBinding implements ViewBinding {
  /**
   * Root returned by getRoot. It is the same object bind received, narrowed by a cast, so the
   * binding never creates views of its own.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView btRsSetting;

  /**
   * Typed as plain View, so any widget placed under this id satisfies the lookup.
   */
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

  @NonNull
  public final ImageView ivTlIcon;

  @NonNull
  public final Space spaceEndOfFlowTitle;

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
  public final TextView tvIlluminationData;

  @NonNull
  public final TextView tvIlluminationTitle;

  @NonNull
  public final TextView tvMacData;

  @NonNull
  public final TextView tvMacTitle;

  @NonNull
  public final TextView tvMagneticData;

  @NonNull
  public final TextView tvMagneticTitle;

  @NonNull
  public final TextView tvSerialNumber;

  @NonNull
  public final TextView tvTemperatureData;

  @NonNull
  public final TextView tvTemperatureTitle;

  /**
   * Private, so instances come only from bind, which checks that every argument is non-null before
   * it is stored.
   */
  private ViewI5SensorsThBinding(@NonNull ConstraintLayout rootView, @NonNull TextView btRsSetting,
      @NonNull View dividerRed, @NonNull View dividerRed2, @NonNull Flow flowSerialnumFwversion,
      @NonNull Flow flowTitle, @NonNull Guideline guideline10, @NonNull Guideline guideline90,
      @NonNull Guideline guidelineHorizontal30, @NonNull Guideline guidelineHorizontal80,
      @NonNull ImageView ivBattery, @NonNull ImageView ivTlIcon,
      @NonNull Space spaceEndOfFlowTitle, @NonNull TextView tvDoorFirst,
      @NonNull TextView tvDoorFirstData, @NonNull TextView tvDoorSecond,
      @NonNull TextView tvDoorSecondData, @NonNull TextView tvFirmwareVersion,
      @NonNull TextView tvHumidityData, @NonNull TextView tvHumidityTitle,
      @NonNull TextView tvIlluminationData, @NonNull TextView tvIlluminationTitle,
      @NonNull TextView tvMacData, @NonNull TextView tvMacTitle, @NonNull TextView tvMagneticData,
      @NonNull TextView tvMagneticTitle, @NonNull TextView tvSerialNumber,
      @NonNull TextView tvTemperatureData, @NonNull TextView tvTemperatureTitle) {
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
    this.tvDoorFirst = tvDoorFirst;
    this.tvDoorFirstData = tvDoorFirstData;
    this.tvDoorSecond = tvDoorSecond;
    this.tvDoorSecondData = tvDoorSecondData;
    this.tvFirmwareVersion = tvFirmwareVersion;
    this.tvHumidityData = tvHumidityData;
    this.tvHumidityTitle = tvHumidityTitle;
    this.tvIlluminationData = tvIlluminationData;
    this.tvIlluminationTitle = tvIlluminationTitle;
    this.tvMacData = tvMacData;
    this.tvMacTitle = tvMacTitle;
    this.tvMagneticData = tvMagneticData;
    this.tvMagneticTitle = tvMagneticTitle;
    this.tvSerialNumber = tvSerialNumber;
    this.tvTemperatureData = tvTemperatureData;
    this.tvTemperatureTitle = tvTemperatureTitle;
  }

  /**
   * Narrows ViewBinding's View return type to ConstraintLayout, so callers can use the root as a
   * ConstraintLayout without casting.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * With a null parent the inflater has nothing to build layout params from, so layout attributes
   * declared on the root are dropped.
   */
  @NonNull
  public static ViewI5SensorsThBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewI5SensorsThBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the inflater can create matching layout params. Attachment
    // stays false here and is done separately below, so bind receives the layout's own root.
    View root = inflater.inflate(R.layout.view_i5_sensors_th, parent, false);
    if (attachToParent) {
      // Reached only when attachToParent is true. A null parent in that case fails here with a
      // NullPointerException before any binding exists.
      parent.addView(root);
    }
    // bind runs after attachment, so a missing id still throws even though the root has already
    // been added to the parent.
    return bind(root);
  }

  /**
   * Accepts any view tree inflated from this layout, including one inflated elsewhere. Besides the
   * id checks, the cast at the end requires the root to be a ConstraintLayout.
   */
  @NonNull
  public static ViewI5SensorsThBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, so the error names the first one missing.
    int id;
    // The labeled block lets every failed lookup jump to the shared error path after it. The
    // success path returns from inside the block and never reaches that path.
    missingId: {
      id = R.id.bt_rs_setting;
      // The generic lookup takes its type from the variable. A view found under this id but of
      // another class therefore fails here with ClassCastException instead of being reported as
      // missing.
      TextView btRsSetting = ViewBindings.findChildViewById(rootView, id);
      if (btRsSetting == null) {
        // Example: if this first lookup fails, id still equals R.id.bt_rs_setting, so the message
        // names that resource and no later lookup runs.
        break missingId;
      }

      id = R.id.divider_red;
      View dividerRed = ViewBindings.findChildViewById(rootView, id);
      if (dividerRed == null) {
        break missingId;
      }

      // Ids are checked in field declaration order, so when several views are missing, only the
      // earliest in this sequence is reported.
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

      // The Space is looked up like any other view, so removing it from the layout makes bind fail
      // even though it shows no content.
      id = R.id.space_end_of_flow_title;
      Space spaceEndOfFlowTitle = ViewBindings.findChildViewById(rootView, id);
      if (spaceEndOfFlowTitle == null) {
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

      id = R.id.tv_illumination_data;
      TextView tvIlluminationData = ViewBindings.findChildViewById(rootView, id);
      if (tvIlluminationData == null) {
        break missingId;
      }

      id = R.id.tv_illumination_title;
      TextView tvIlluminationTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvIlluminationTitle == null) {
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

      id = R.id.tv_magnetic_data;
      TextView tvMagneticData = ViewBindings.findChildViewById(rootView, id);
      if (tvMagneticData == null) {
        break missingId;
      }

      id = R.id.tv_magnetic_title;
      TextView tvMagneticTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvMagneticTitle == null) {
        break missingId;
      }

      id = R.id.tv_serial_number;
      TextView tvSerialNumber = ViewBindings.findChildViewById(rootView, id);
      if (tvSerialNumber == null) {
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

      // Throws ClassCastException if the passed root is not a ConstraintLayout, even when all 28
      // children were found.
      return new ViewI5SensorsThBinding((ConstraintLayout) rootView, btRsSetting, dividerRed,
          dividerRed2, flowSerialnumFwversion, flowTitle, guideline10, guideline90,
          guidelineHorizontal30, guidelineHorizontal80, ivBattery, ivTlIcon, spaceEndOfFlowTitle,
          tvDoorFirst, tvDoorFirstData, tvDoorSecond, tvDoorSecondData, tvFirmwareVersion,
          tvHumidityData, tvHumidityTitle, tvIlluminationData, tvIlluminationTitle, tvMacData,
          tvMacTitle, tvMagneticData, tvMagneticTitle, tvSerialNumber, tvTemperatureData,
          tvTemperatureTitle);
    }
    // Turns the numeric id into its full resource name, of the form package:type/entry, for the
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    // Callers catching this get the name of only the first missing id, not a list of all of them.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
