/*
 * Holds typed references to the seventeen child views of one virtual device list item, under a
 * FrameLayout root. The inflate overloads create the layout and call bind. bind resolves every
 * child by id in a fixed order, then builds the binding, or throws on the first missing id. Layout
 * helpers such as the barrier, the guideline and the space are looked up and checked just like the
 * text and image views.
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

public final class AdvertisingBaseVirtualDeviceRecyclerItemBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final Barrier barrierImage;

  @NonNull
  public final CardView cardContainer;

  @NonNull
  public final Guideline guidelineEnd;

  /**
   * Declared as a Space, not a Guideline, so the layout must use a Space with this id or bind
   * fails its cast.
   */
  @NonNull
  public final Space guidelineTextStart;

  @NonNull
  public final ImageView ivSensor;

  @NonNull
  public final ImageView ivTemperature;

  @NonNull
  public final TextView tvDeviceName;

  @NonNull
  public final TextView tvFirmwareVersionData;

  @NonNull
  public final TextView tvLevelData;

  @NonNull
  public final TextView tvLevelTitle;

  @NonNull
  public final TextView tvMacData;

  @NonNull
  public final TextView tvMacTitle;

  @NonNull
  public final TextView tvNetworkAddressData;

  @NonNull
  public final TextView tvNetworkAddressTitle;

  @NonNull
  public final TextView tvRssiData;

  @NonNull
  public final TextView tvRssiTitle;

  @NonNull
  public final TextView tvTemperature;

  private AdvertisingBaseVirtualDeviceRecyclerItemBinding(@NonNull FrameLayout rootView,
      @NonNull Barrier barrierImage, @NonNull CardView cardContainer,
      @NonNull Guideline guidelineEnd, @NonNull Space guidelineTextStart,
      @NonNull ImageView ivSensor, @NonNull ImageView ivTemperature,
      @NonNull TextView tvDeviceName, @NonNull TextView tvFirmwareVersionData,
      @NonNull TextView tvLevelData, @NonNull TextView tvLevelTitle, @NonNull TextView tvMacData,
      @NonNull TextView tvMacTitle, @NonNull TextView tvNetworkAddressData,
      @NonNull TextView tvNetworkAddressTitle, @NonNull TextView tvRssiData,
      @NonNull TextView tvRssiTitle, @NonNull TextView tvTemperature) {
    // Stores the views exactly as bind found them; the constructor is private, so bind is the only
    // way to build a binding.
    this.rootView = rootView;
    this.barrierImage = barrierImage;
    this.cardContainer = cardContainer;
    this.guidelineEnd = guidelineEnd;
    this.guidelineTextStart = guidelineTextStart;
    this.ivSensor = ivSensor;
    this.ivTemperature = ivTemperature;
    this.tvDeviceName = tvDeviceName;
    this.tvFirmwareVersionData = tvFirmwareVersionData;
    this.tvLevelData = tvLevelData;
    this.tvLevelTitle = tvLevelTitle;
    this.tvMacData = tvMacData;
    this.tvMacTitle = tvMacTitle;
    this.tvNetworkAddressData = tvNetworkAddressData;
    this.tvNetworkAddressTitle = tvNetworkAddressTitle;
    this.tvRssiData = tvRssiData;
    this.tvRssiTitle = tvRssiTitle;
    this.tvTemperature = tvTemperature;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AdvertisingBaseVirtualDeviceRecyclerItemBinding inflate(
      @NonNull LayoutInflater inflater) {
    // Equivalent to inflating with no parent and without attaching.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AdvertisingBaseVirtualDeviceRecyclerItemBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent, if any, only supplies layout params here; attaching is left to the check below.
    View root = inflater.inflate(R.layout.advertising_base_virtual_device_recycler_item, parent, false);
    if (attachToParent) {
      // When attachToParent is true the parent must be non-null, or this throws.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AdvertisingBaseVirtualDeviceRecyclerItemBinding bind(@NonNull View rootView) {
    int id;
    // id is set before each lookup, so breaking out of this block on a null result leaves id
    // naming the first missing view.
    missingId: {
      id = R.id.barrier_image;
      // findChildViewById searches the root's descendants, not the root itself.
      Barrier barrierImage = ViewBindings.findChildViewById(rootView, id);
      if (barrierImage == null) {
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

      id = R.id.iv_sensor;
      // The order of these checks decides which id is reported: if both iv_sensor and tv_mac_data
      // are absent, the message names iv_sensor, because the later lookup never runs.
      ImageView ivSensor = ViewBindings.findChildViewById(rootView, id);
      if (ivSensor == null) {
        break missingId;
      }

      id = R.id.iv_temperature;
      ImageView ivTemperature = ViewBindings.findChildViewById(rootView, id);
      if (ivTemperature == null) {
        break missingId;
      }

      id = R.id.tv_device_name;
      TextView tvDeviceName = ViewBindings.findChildViewById(rootView, id);
      if (tvDeviceName == null) {
        break missingId;
      }

      id = R.id.tv_firmware_version_data;
      TextView tvFirmwareVersionData = ViewBindings.findChildViewById(rootView, id);
      if (tvFirmwareVersionData == null) {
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
      // Paired title and data views such as tv_mac_title and tv_mac_data are each required; a
      // layout with only one of a pair fails here.
      TextView tvMacData = ViewBindings.findChildViewById(rootView, id);
      if (tvMacData == null) {
        break missingId;
      }

      id = R.id.tv_mac_title;
      TextView tvMacTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvMacTitle == null) {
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

      id = R.id.tv_rssi_data;
      TextView tvRssiData = ViewBindings.findChildViewById(rootView, id);
      if (tvRssiData == null) {
        break missingId;
      }

      id = R.id.tv_rssi_title;
      TextView tvRssiTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvRssiTitle == null) {
        break missingId;
      }

      id = R.id.tv_temperature;
      TextView tvTemperature = ViewBindings.findChildViewById(rootView, id);
      if (tvTemperature == null) {
        break missingId;
      }

      // Reached only after all seventeen lookups succeed; the root cast fails if the layout's root
      // is not a FrameLayout.
      return new AdvertisingBaseVirtualDeviceRecyclerItemBinding((FrameLayout) rootView,
          barrierImage, cardContainer, guidelineEnd, guidelineTextStart, ivSensor, ivTemperature,
          tvDeviceName, tvFirmwareVersionData, tvLevelData, tvLevelTitle, tvMacData, tvMacTitle,
          tvNetworkAddressData, tvNetworkAddressTitle, tvRssiData, tvRssiTitle, tvTemperature);
    }
    // Turns the numeric id into its resource name so the exception names the view, for example
    // tv_rssi_data when that view is absent.
    String missingId = rootView.getResources().getResourceName(id);
    // A missing view fails binding immediately, so no field of a built binding is ever null.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
