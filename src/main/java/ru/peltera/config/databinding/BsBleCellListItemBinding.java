/*
 * Binds the bs_ble_cell_list_item layout to typed final fields under a FrameLayout root: three
 * barriers, a card, a guideline, a Space, three images and five text views. bind looks them up in
 * declaration order and throws a NullPointerException naming the first id it cannot find;
 * otherwise it passes all of them to the private constructor. The inflate overloads only inflate
 * the layout and delegate to bind, so the same checks apply whether the caller inflates here or
 * binds an existing view. None of these views is optional, and none is wrapped in a nested
 * binding.
 */
package ru.peltera.config.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.Barrier;
import androidx.constraintlayout.widget.Guideline;
import androidx.legacy.widget.Space;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ru.peltera.config.R;

public final class BsBleCellListItemBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final Barrier barrierImage;

  @NonNull
  public final Barrier barrierRssiVbat;

  @NonNull
  public final Barrier barrierSensorNameFw;

  @NonNull
  public final CardView cardContainer;

  @NonNull
  public final Guideline guidelineEnd;

  /**
   * Declared as androidx.legacy.widget.Space, so the lookup for guideline_text_start must yield
   * that class. A view of another class under that id fails with a ClassCastException at the
   * assignment in bind, not with the missing-view exception.
   */
  @NonNull
  public final Space guidelineTextStart;

  @NonNull
  public final ImageView ivBattery;

  @NonNull
  public final ImageView ivRssi;

  @NonNull
  public final ImageView ivSensorImage;

  @NonNull
  public final TextView tvBatteryVoltage;

  @NonNull
  public final TextView tvDeviceName;

  @NonNull
  public final TextView tvFirmwareVersion;

  @NonNull
  public final TextView tvMacAddress;

  @NonNull
  public final TextView tvRssi;

  /**
   * All fourteen views are required, and the constructor only stores the references, so the
   * binding holds no state beyond them.
   */
  private BsBleCellListItemBinding(@NonNull FrameLayout rootView, @NonNull Barrier barrierImage,
      @NonNull Barrier barrierRssiVbat, @NonNull Barrier barrierSensorNameFw,
      @NonNull CardView cardContainer, @NonNull Guideline guidelineEnd,
      @NonNull Space guidelineTextStart, @NonNull ImageView ivBattery, @NonNull ImageView ivRssi,
      @NonNull ImageView ivSensorImage, @NonNull TextView tvBatteryVoltage,
      @NonNull TextView tvDeviceName, @NonNull TextView tvFirmwareVersion,
      @NonNull TextView tvMacAddress, @NonNull TextView tvRssi) {
    this.rootView = rootView;
    this.barrierImage = barrierImage;
    this.barrierRssiVbat = barrierRssiVbat;
    this.barrierSensorNameFw = barrierSensorNameFw;
    this.cardContainer = cardContainer;
    this.guidelineEnd = guidelineEnd;
    this.guidelineTextStart = guidelineTextStart;
    this.ivBattery = ivBattery;
    this.ivRssi = ivRssi;
    this.ivSensorImage = ivSensorImage;
    this.tvBatteryVoltage = tvBatteryVoltage;
    this.tvDeviceName = tvDeviceName;
    this.tvFirmwareVersion = tvFirmwareVersion;
    this.tvMacAddress = tvMacAddress;
    this.tvRssi = tvRssi;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BsBleCellListItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BsBleCellListItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing the parent while refusing to attach gives the row layout params from its container
    // and leaves attaching to the caller, which is what RecyclerView expects of item views.
    View root = inflater.inflate(R.layout.bs_ble_cell_list_item, parent, false);
    // attachToParent true requires a non-null parent, because addView is called on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BsBleCellListItemBinding bind(@NonNull View rootView) {
    // id tracks the lookup in progress, so every break leaves it at the id that failed.
    int id;
    missingId: {
      id = R.id.barrier_image;
      Barrier barrierImage = ViewBindings.findChildViewById(rootView, id);
      if (barrierImage == null) {
        break missingId;
      }

      id = R.id.barrier_rssi_vbat;
      Barrier barrierRssiVbat = ViewBindings.findChildViewById(rootView, id);
      if (barrierRssiVbat == null) {
        break missingId;
      }

      id = R.id.barrier_sensor_name_fw;
      Barrier barrierSensorNameFw = ViewBindings.findChildViewById(rootView, id);
      if (barrierSensorNameFw == null) {
        break missingId;
      }

      id = R.id.card_container;
      CardView cardContainer = ViewBindings.findChildViewById(rootView, id);
      if (cardContainer == null) {
        break missingId;
      }

      id = R.id.guideline_end;
      Guideline guidelineEnd = ViewBindings.findChildViewById(rootView, id);
      if (guidelineEnd == null) {
        break missingId;
      }

      id = R.id.guideline_text_start;
      Space guidelineTextStart = ViewBindings.findChildViewById(rootView, id);
      if (guidelineTextStart == null) {
        break missingId;
      }

      id = R.id.iv_battery;
      ImageView ivBattery = ViewBindings.findChildViewById(rootView, id);
      if (ivBattery == null) {
        break missingId;
      }

      id = R.id.iv_rssi;
      ImageView ivRssi = ViewBindings.findChildViewById(rootView, id);
      if (ivRssi == null) {
        break missingId;
      }

      id = R.id.iv_sensor_image;
      ImageView ivSensorImage = ViewBindings.findChildViewById(rootView, id);
      if (ivSensorImage == null) {
        break missingId;
      }

      id = R.id.tv_battery_voltage;
      TextView tvBatteryVoltage = ViewBindings.findChildViewById(rootView, id);
      if (tvBatteryVoltage == null) {
        break missingId;
      }

      id = R.id.tv_device_name;
      TextView tvDeviceName = ViewBindings.findChildViewById(rootView, id);
      if (tvDeviceName == null) {
        break missingId;
      }

      id = R.id.tv_firmware_version;
      TextView tvFirmwareVersion = ViewBindings.findChildViewById(rootView, id);
      if (tvFirmwareVersion == null) {
        break missingId;
      }

      id = R.id.tv_mac_address;
      TextView tvMacAddress = ViewBindings.findChildViewById(rootView, id);
      if (tvMacAddress == null) {
        break missingId;
      }

      // Example: if every view except tv_rssi is found, all thirteen earlier checks pass, id ends
      // at R.id.tv_rssi, and bind throws with that resource name instead of building the binding.
      id = R.id.tv_rssi;
      TextView tvRssi = ViewBindings.findChildViewById(rootView, id);
      if (tvRssi == null) {
        break missingId;
      }

      // The FrameLayout cast runs only after all fourteen lookups, so a wrong root type is
      // reported as a ClassCastException, not as a missing view.
      return new BsBleCellListItemBinding((FrameLayout) rootView, barrierImage, barrierRssiVbat,
          barrierSensorNameFw, cardContainer, guidelineEnd, guidelineTextStart, ivBattery, ivRssi,
          ivSensorImage, tvBatteryVoltage, tvDeviceName, tvFirmwareVersion, tvMacAddress, tvRssi);
    }
    // Reached only through a break. getResourceName turns the integer id into the
    // package:type/entry name used in the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
