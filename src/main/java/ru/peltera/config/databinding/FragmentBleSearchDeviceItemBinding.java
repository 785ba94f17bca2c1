/*
 * View binding for the fragment_ble_search_device_item layout. It holds the root ConstraintLayout
 * and final references to the connect text, the device name, signal, MAC address, firmware, fuel
 * level, temperature and battery texts, the signal icon, and the Group, Flow and Space that shape
 * the layout. inflate always inflates without attaching, optionally adds the view to the parent
 * itself, then hands it to bind. bind resolves the twelve ids in a fixed order and returns only
 * when all are present; otherwise it throws naming the first missing one.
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

public final class FragmentBleSearchDeviceItemBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Typed as TextView, not Button, so only TextView APIs are available through this field.
   */
  @NonNull
  public final TextView btnConnect;

  /**
   * A ConstraintLayout Group, which sets the visibility of its referenced views as one.
   */
  @NonNull
  public final Group groupManufacturerData;

  @NonNull
  public final ImageView ivDeviceRssi;

  /**
   * A ConstraintLayout Flow helper: a virtual layout that positions its referenced views without
   * containing them as children.
   */
  @NonNull
  public final Flow llCollapseContainer;

  /**
   * A Space takes up room in the layout but draws nothing.
   */
  @NonNull
  public final Space spaceManufacturerBottom;

  @NonNull
  public final TextView tvDeviceName;

  @NonNull
  public final TextView tvDeviceRssi;

  @NonNull
  public final TextView tvFirmwareVersion;

  @NonNull
  public final TextView tvFuelLevel;

  @NonNull
  public final TextView tvMacAddress;

  @NonNull
  public final TextView tvTemperature;

  @NonNull
  public final TextView tvVbat;

  /**
   * Private, so instances come only from bind, after every view has been found.
   */
  private FragmentBleSearchDeviceItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView btnConnect, @NonNull Group groupManufacturerData,
      @NonNull ImageView ivDeviceRssi, @NonNull Flow llCollapseContainer,
      @NonNull Space spaceManufacturerBottom, @NonNull TextView tvDeviceName,
      @NonNull TextView tvDeviceRssi, @NonNull TextView tvFirmwareVersion,
      @NonNull TextView tvFuelLevel, @NonNull TextView tvMacAddress,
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
    this.tvFuelLevel = tvFuelLevel;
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
  public static FragmentBleSearchDeviceItemBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the item is detached and its root layout parameters are not resolved against
    // a parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentBleSearchDeviceItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attach set to false, then adds the view itself when asked. A null parent with
    // attachToParent true throws at addView.
    View root = inflater.inflate(R.layout.fragment_ble_search_device_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentBleSearchDeviceItemBinding bind(@NonNull View rootView) {
    int id;
    // Labeled block: a failed lookup breaks out with id naming the missing view. For example, if
    // only tv_vbat is absent, the first eleven lookups succeed and the error names tv_vbat.
    missingId: {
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
      // Flow is found by id like any view, because the helper itself is a View in the hierarchy.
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

      id = R.id.tv_fuel_level;
      TextView tvFuelLevel = ViewBindings.findChildViewById(rootView, id);
      if (tvFuelLevel == null) {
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

      // The cast requires the layout's root to be a ConstraintLayout; binding another root type
      // throws ClassCastException.
      return new FragmentBleSearchDeviceItemBinding((ConstraintLayout) rootView, btnConnect,
          groupManufacturerData, ivDeviceRssi, llCollapseContainer, spaceManufacturerBottom,
          tvDeviceName, tvDeviceRssi, tvFirmwareVersion, tvFuelLevel, tvMacAddress, tvTemperature,
          tvVbat);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // A missing view surfaces as a NullPointerException carrying the resource name of the first id
    // not found.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
