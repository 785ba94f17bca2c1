/*
 * Binds the fifteen required child views of the fragment_ble_search_tw_item layout, whose root is
 * a ConstraintLayout, to typed final fields. Both inflate overloads end in bind, and bind is the
 * sole caller of the private constructor. Views are looked up by id one at a time, and the first
 * absent id aborts with an exception naming it. The layout shares several ids with the th item
 * layout, such as btn_connect and tv_device_rssi. Because R.id constants are app-wide, each lookup
 * still finds the view inside whichever root is passed in.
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
 * Every public view field is non-null once construction succeeds; no setter or later reassignment
 * exists.
 */
public final class FragmentBleSearchTwItemBinding implements ViewBinding {
  /**
   * The layout root; getRoot returns this same object.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView btnConnect;

  /**
   * A ConstraintLayout Group; changing its visibility changes every view it references.
   */
  @NonNull
  public final Group groupManufacturerData;

  @NonNull
  public final ImageView ivDeviceRssi;

  /**
   * A ConstraintLayout Flow virtual layout that arranges the views it references.
   */
  @NonNull
  public final Flow llCollapseContainer;

  /**
   * A plain Space view; it draws nothing and only takes up room in the layout.
   */
  @NonNull
  public final Space spaceManufacturerBottom;

  @NonNull
  public final TextView tvDeviceName;

  @NonNull
  public final TextView tvDeviceRssi;

  @NonNull
  public final TextView tvFiltrationValue;

  @NonNull
  public final TextView tvFirmwareVersion;

  @NonNull
  public final TextView tvLevel;

  @NonNull
  public final TextView tvMacAddress;

  @NonNull
  public final TextView tvMaxLevel;

  @NonNull
  public final TextView tvMode;

  @NonNull
  public final TextView tvTemperature;

  @NonNull
  public final TextView tvThermalCompensation;

  /**
   * Reachable only from bind, which rejects any null before calling it.
   */
  private FragmentBleSearchTwItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView btnConnect, @NonNull Group groupManufacturerData,
      @NonNull ImageView ivDeviceRssi, @NonNull Flow llCollapseContainer,
      @NonNull Space spaceManufacturerBottom, @NonNull TextView tvDeviceName,
      @NonNull TextView tvDeviceRssi, @NonNull TextView tvFiltrationValue,
      @NonNull TextView tvFirmwareVersion, @NonNull TextView tvLevel, @NonNull TextView tvMacAddress,
      @NonNull TextView tvMaxLevel, @NonNull TextView tvMode, @NonNull TextView tvTemperature,
      @NonNull TextView tvThermalCompensation) {
    this.rootView = rootView;
    this.btnConnect = btnConnect;
    this.groupManufacturerData = groupManufacturerData;
    this.ivDeviceRssi = ivDeviceRssi;
    this.llCollapseContainer = llCollapseContainer;
    this.spaceManufacturerBottom = spaceManufacturerBottom;
    this.tvDeviceName = tvDeviceName;
    this.tvDeviceRssi = tvDeviceRssi;
    this.tvFiltrationValue = tvFiltrationValue;
    this.tvFirmwareVersion = tvFirmwareVersion;
    this.tvLevel = tvLevel;
    this.tvMacAddress = tvMacAddress;
    this.tvMaxLevel = tvMaxLevel;
    this.tvMode = tvMode;
    this.tvTemperature = tvTemperature;
    this.tvThermalCompensation = tvThermalCompensation;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentBleSearchTwItemBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent and without attaching, the same as calling the three-argument form
    // with null and false.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentBleSearchTwItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The root is never attached by the inflater itself; the parent, when given, only shapes the
    // root's layout params.
    View root = inflater.inflate(R.layout.fragment_ble_search_tw_item, parent, false);
    // attachToParent set to true with a null parent throws on addView.
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs on the root after any attaching, so binding does not depend on whether the root
    // has been added to a parent.
    return bind(root);
  }

  @NonNull
  public static FragmentBleSearchTwItemBinding bind(@NonNull View rootView) {
    // Looks up each required child view; the first missing one is reported by resource name.
    int id;
    // Each null check exits this labeled block, skipping the constructor call, with id holding the
    // id whose lookup failed.
    missingId: {
      // The lookup order fixes which id is reported when more than one view is missing.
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

      id = R.id.tv_filtration_value;
      TextView tvFiltrationValue = ViewBindings.findChildViewById(rootView, id);
      if (tvFiltrationValue == null) {
        break missingId;
      }

      id = R.id.tv_firmware_version;
      TextView tvFirmwareVersion = ViewBindings.findChildViewById(rootView, id);
      if (tvFirmwareVersion == null) {
        break missingId;
      }

      id = R.id.tv_level;
      TextView tvLevel = ViewBindings.findChildViewById(rootView, id);
      if (tvLevel == null) {
        break missingId;
      }

      id = R.id.tv_mac_address;
      TextView tvMacAddress = ViewBindings.findChildViewById(rootView, id);
      if (tvMacAddress == null) {
        break missingId;
      }

      id = R.id.tv_max_level;
      TextView tvMaxLevel = ViewBindings.findChildViewById(rootView, id);
      if (tvMaxLevel == null) {
        break missingId;
      }

      id = R.id.tv_mode;
      TextView tvMode = ViewBindings.findChildViewById(rootView, id);
      if (tvMode == null) {
        break missingId;
      }

      id = R.id.tv_temperature;
      TextView tvTemperature = ViewBindings.findChildViewById(rootView, id);
      if (tvTemperature == null) {
        break missingId;
      }

      // The last required view; once it is found, every field the constructor needs is in hand.
      id = R.id.tv_thermal_compensation;
      TextView tvThermalCompensation = ViewBindings.findChildViewById(rootView, id);
      if (tvThermalCompensation == null) {
        break missingId;
      }

      // Casting to ConstraintLayout fails with ClassCastException if the layout root has another
      // type.
      return new FragmentBleSearchTwItemBinding((ConstraintLayout) rootView, btnConnect,
          groupManufacturerData, ivDeviceRssi, llCollapseContainer, spaceManufacturerBottom,
          tvDeviceName, tvDeviceRssi, tvFiltrationValue, tvFirmwareVersion, tvLevel, tvMacAddress,
          tvMaxLevel, tvMode, tvTemperature, tvThermalCompensation);
    }
    // Turns the numeric id into its readable resource name, for example one ending in id/tv_mode,
    // for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
