/*
 * Binds the views of the fragment_ble_search_th_item layout, whose root is a ConstraintLayout, to
 * typed public fields. Either inflate overload inflates the layout and passes the root to bind.
 * bind looks up every required child by id in a fixed order, then hands them to the private
 * constructor. Because bind is the only path to the constructor, a finished instance never holds a
 * null view. A layout missing any required id fails during binding instead of later, when the view
 * is first used.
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
import androidx.constraintlayout.widget.Group;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ru.peltera.config.R;

/**
 * Holds the root plus thirteen child views; every field is final and set once in the constructor.
 */
public final class FragmentBleSearchThItemBinding implements ViewBinding {
  /**
   * Kept private and exposed only through getRoot, so callers cannot swap the root after binding.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView btnConnect;

  /**
   * A ConstraintLayout Group, which applies visibility and elevation to all views it references at
   * once.
   */
  @NonNull
  public final Group groupManufacturerData;

  @NonNull
  public final ImageView ivDeviceRssi;

  /**
   * A ConstraintLayout Flow helper, which positions the views it references as a chain or wrapping
   * row rather than holding them as children.
   */
  @NonNull
  public final Flow llCollapseContainer;

  @NonNull
  public final Space spaceManufacturerBottom;

  @NonNull
  public final TextView tvDeviceName;

  @NonNull
  public final TextView tvDeviceRssi;

  @NonNull
  public final TextView tvFirmwareVersion;

  @NonNull
  public final TextView tvHumidity;

  @NonNull
  public final TextView tvLight;

  @NonNull
  public final TextView tvMacAddress;

  @NonNull
  public final TextView tvTemperature;

  @NonNull
  public final TextView tvVbat;

  /**
   * Private: the only instances come from bind, after each argument has been checked for null.
   */
  private FragmentBleSearchThItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView btnConnect, @NonNull Group groupManufacturerData,
      @NonNull ImageView ivDeviceRssi, @NonNull Flow llCollapseContainer,
      @NonNull Space spaceManufacturerBottom, @NonNull TextView tvDeviceName,
      @NonNull TextView tvDeviceRssi, @NonNull TextView tvFirmwareVersion,
      @NonNull TextView tvHumidity, @NonNull TextView tvLight, @NonNull TextView tvMacAddress,
      @NonNull TextView tvTemperature, @NonNull TextView tvVbat) {
    this.rootView = rootView;
    this.btnConnect = btnConnect;
    this.groupManufacturerData = groupManufacturerData;
    this.ivDeviceRssi = ivDeviceRssi;
    this.llCollapseContainer = llCollapseContainer;
    this.spaceManufacturerBottom = spaceManufacturerBottom;
    this.tvDeviceName = tvDeviceName;
    this.tvDeviceRssi = tvDeviceRssi;
    this.tvFirmwareVersion = tvFirmwareVersion;
    this.tvHumidity = tvHumidity;
    this.tvLight = tvLight;
    this.tvMacAddress = tvMacAddress;
    this.tvTemperature = tvTemperature;
    this.tvVbat = tvVbat;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentBleSearchThItemBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the inflated root gets no layout params from a container and is left
    // detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentBleSearchThItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here, so a non-null parent only supplies layout params. Any
    // attaching is done below, which keeps the return value the layout root rather than the
    // parent.
    View root = inflater.inflate(R.layout.fragment_ble_search_th_item, parent, false);
    // Passing true requires a non-null parent, because addView is called on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentBleSearchThItemBinding bind(@NonNull View rootView) {
    // Looks up each required child view; the first missing one is reported by resource name.
    int id;
    // Every failed lookup breaks out of this block and skips the return, landing on the throw with
    // id still set to the view that was not found. For example, if tv_humidity is absent, the
    // block ends at that check and id equals R.id.tv_humidity.
    missingId: {
      // Each id is stored before its lookup, so the error names the exact view that failed. When
      // several views are missing, only the first one in this order is reported.
      id = R.id.btn_connect;
      TextView btnConnect = ViewBindings.findChildViewById(rootView, id);
      if (btnConnect == null) {
        break missingId;
      }

      id = R.id.group_manufacturer_data;
      Group groupManufacturerData = ViewBindings.findChildViewById(rootView, id);
      if (groupManufacturerData == null) {
        break missingId;
      }

      id = R.id.iv_device_rssi;
      ImageView ivDeviceRssi = ViewBindings.findChildViewById(rootView, id);
      if (ivDeviceRssi == null) {
        break missingId;
      }

      id = R.id.ll_collapse_container;
      Flow llCollapseContainer = ViewBindings.findChildViewById(rootView, id);
      if (llCollapseContainer == null) {
        break missingId;
      }

      id = R.id.space_manufacturer_bottom;
      Space spaceManufacturerBottom = ViewBindings.findChildViewById(rootView, id);
      if (spaceManufacturerBottom == null) {
        break missingId;
      }

      id = R.id.tv_device_name;
      TextView tvDeviceName = ViewBindings.findChildViewById(rootView, id);
      if (tvDeviceName == null) {
        break missingId;
      }

      id = R.id.tv_device_rssi;
      TextView tvDeviceRssi = ViewBindings.findChildViewById(rootView, id);
      if (tvDeviceRssi == null) {
        break missingId;
      }

      id = R.id.tv_firmware_version;
      TextView tvFirmwareVersion = ViewBindings.findChildViewById(rootView, id);
      if (tvFirmwareVersion == null) {
        break missingId;
      }

      id = R.id.tv_humidity;
      TextView tvHumidity = ViewBindings.findChildViewById(rootView, id);
      if (tvHumidity == null) {
        break missingId;
      }

      id = R.id.tv_light;
      TextView tvLight = ViewBindings.findChildViewById(rootView, id);
      if (tvLight == null) {
        break missingId;
      }

      id = R.id.tv_mac_address;
      TextView tvMacAddress = ViewBindings.findChildViewById(rootView, id);
      if (tvMacAddress == null) {
        break missingId;
      }

      id = R.id.tv_temperature;
      TextView tvTemperature = ViewBindings.findChildViewById(rootView, id);
      if (tvTemperature == null) {
        break missingId;
      }

      id = R.id.tv_vbat;
      TextView tvVbat = ViewBindings.findChildViewById(rootView, id);
      if (tvVbat == null) {
        break missingId;
      }

      // The cast requires the layout root to be a ConstraintLayout; any other root type throws
      // ClassCastException here.
      return new FragmentBleSearchThItemBinding((ConstraintLayout) rootView, btnConnect,
          groupManufacturerData, ivDeviceRssi, llCollapseContainer, spaceManufacturerBottom,
          tvDeviceName, tvDeviceRssi, tvFirmwareVersion, tvHumidity, tvLight, tvMacAddress,
          tvTemperature, tvVbat);
    }
    // Reached only through a break. getResourceName gives the full package:type/entry name, for
    // example one ending in id/tv_humidity.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
