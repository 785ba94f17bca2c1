/*
 * Binds the item_i5_ble_cell_list layout, a FrameLayout holding a card, to eighteen typed fields.
 * These are ConstraintLayout barriers, groups and a guideline, a Space, three images, and seven
 * text views for name, firmware, MAC address, RSSI, battery voltage, wired level and wired network
 * address. inflate creates the views and passes the root to bind, which requires every one of
 * them, including the layout helpers, and builds the binding only when all are found. Any missing
 * id ends binding with a NullPointerException naming the first one missed.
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
import androidx.constraintlayout.widget.Group;
import androidx.constraintlayout.widget.Guideline;
import androidx.legacy.widget.Space;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ru.peltera.config.R;

public final class ItemI5BleCellListBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  /**
   * Barriers are ConstraintLayout helpers that position other views. Each is exposed and required
   * like any other child, so removing one from the layout makes bind throw.
   */
  @NonNull
  public final Barrier barrierImage;

  @NonNull
  public final Barrier barrierRssiVbat;

  @NonNull
  public final Barrier barrierSensorNameFw;

  @NonNull
  public final CardView cardContainer;

  /**
   * A Group is a ConstraintLayout helper whose visibility applies to its referenced views, so
   * setting visibility on gWired or gWireless shows or hides a whole set at once.
   */
  @NonNull
  public final Group gWired;

  @NonNull
  public final Group gWireless;

  @NonNull
  public final Guideline guidelineEnd;

  /**
   * Declared as a Space despite its name; bind assigns the view found under guideline_text_start
   * to a Space, so the layout must use that type there.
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

  @NonNull
  public final TextView tvWiredLevel;

  @NonNull
  public final TextView tvWiredNetworkAddress;

  /**
   * Private; reached only from bind once all eighteen children are found.
   */
  private ItemI5BleCellListBinding(@NonNull FrameLayout rootView, @NonNull Barrier barrierImage,
      @NonNull Barrier barrierRssiVbat, @NonNull Barrier barrierSensorNameFw,
      @NonNull CardView cardContainer, @NonNull Group gWired, @NonNull Group gWireless,
      @NonNull Guideline guidelineEnd, @NonNull Space guidelineTextStart,
      @NonNull ImageView ivBattery, @NonNull ImageView ivRssi, @NonNull ImageView ivSensorImage,
      @NonNull TextView tvBatteryVoltage, @NonNull TextView tvDeviceName,
      @NonNull TextView tvFirmwareVersion, @NonNull TextView tvMacAddress,
      @NonNull TextView tvRssi, @NonNull TextView tvWiredLevel,
      @NonNull TextView tvWiredNetworkAddress) {
    this.rootView = rootView;
    this.barrierImage = barrierImage;
    this.barrierRssiVbat = barrierRssiVbat;
    this.barrierSensorNameFw = barrierSensorNameFw;
    this.cardContainer = cardContainer;
    this.gWired = gWired;
    this.gWireless = gWireless;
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
    this.tvWiredLevel = tvWiredLevel;
    this.tvWiredNetworkAddress = tvWiredNetworkAddress;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemI5BleCellListBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent and no attach, the card root is returned detached and without parent layout
    // params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemI5BleCellListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot false keeps the layout root as the value handed to bind; a given parent still
    // supplies layout params.
    View root = inflater.inflate(R.layout.item_i5_ble_cell_list, parent, false);
    if (attachToParent) {
      // A null parent with attachToParent true makes this throw NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemI5BleCellListBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing id is reported.
    int id;
    missingId: {
      // Checks run in id-name order from barrier_image to tv_wired_network_address. For example,
      // with g_wired and tv_rssi both missing, the exception names g_wired.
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

      id = R.id.g_wired;
      Group gWired = ViewBindings.findChildViewById(rootView, id);
      if (gWired == null) {
        break missingId;
      }

      id = R.id.g_wireless;
      Group gWireless = ViewBindings.findChildViewById(rootView, id);
      if (gWireless == null) {
        break missingId;
      }

      id = R.id.guideline_end;
      Guideline guidelineEnd = ViewBindings.findChildViewById(rootView, id);
      if (guidelineEnd == null) {
        break missingId;
      }

      // The found view is cast to Space on assignment, so a view of another type under this id
      // throws ClassCastException rather than a missing-view error.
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

      id = R.id.tv_rssi;
      TextView tvRssi = ViewBindings.findChildViewById(rootView, id);
      if (tvRssi == null) {
        break missingId;
      }

      id = R.id.tv_wired_level;
      TextView tvWiredLevel = ViewBindings.findChildViewById(rootView, id);
      if (tvWiredLevel == null) {
        break missingId;
      }

      id = R.id.tv_wired_network_address;
      TextView tvWiredNetworkAddress = ViewBindings.findChildViewById(rootView, id);
      if (tvWiredNetworkAddress == null) {
        break missingId;
      }

      // The root must be a FrameLayout; any other root type throws ClassCastException here.
      return new ItemI5BleCellListBinding((FrameLayout) rootView, barrierImage, barrierRssiVbat,
          barrierSensorNameFw, cardContainer, gWired, gWireless, guidelineEnd, guidelineTextStart,
          ivBattery, ivRssi, ivSensorImage, tvBatteryVoltage, tvDeviceName, tvFirmwareVersion,
          tvMacAddress, tvRssi, tvWiredLevel, tvWiredNetworkAddress);
    }
    // Reached only through a break, with id set to the failed lookup; getResourceName renders it
    // as "package:id/entry", for example ending in "id/tv_rssi".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
