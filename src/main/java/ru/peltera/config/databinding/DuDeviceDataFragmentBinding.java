/*
 * Gives typed access to the views of the du_device_data_fragment layout: text fields for angle,
 * mode, network address, serial number, firmware version and connection state, a sensor image, an
 * install-zero button, Flow and Guideline helpers, and three included sub-layouts. inflate builds
 * the tree from the layout and hands its root to bind. bind resolves each id below that root in a
 * fixed order, throws on the first one it cannot find, and only then builds an instance whose
 * fields never change.
 */
package ru.peltera.config.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.helper.widget.Flow;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ru.peltera.config.R;

public final class DuDeviceDataFragmentBinding implements ViewBinding {
  /**
   * bind casts the given view to ConstraintLayout, so a root of another type fails with
   * ClassCastException.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView btnInstallZero;

  /**
   * This field holds the binding of an included layout rather than a view. containerBottomMenu and
   * containerProgressBar are the same kind of field.
   */
  @NonNull
  public final ViewActionbarBinding containerActionBar;

  @NonNull
  public final ViewBottomMenuBinding containerBottomMenu;

  @NonNull
  public final ViewProgressBarBinding containerProgressBar;

  /**
   * Typed as a plain View, so decor_divider may be any kind of widget.
   */
  @NonNull
  public final View decorDivider;

  /**
   * Flow is a ConstraintLayout helper that arranges the views it references into rows or columns.
   * It draws nothing itself.
   */
  @NonNull
  public final Flow flowDynamicData;

  @NonNull
  public final Flow flowSerialnumFwversion;

  @NonNull
  public final Flow flowTitles;

  @NonNull
  public final Guideline guidelineVerticalEnd;

  @NonNull
  public final Guideline guidelineVerticalStart;

  @NonNull
  public final ImageView ivSensorImage;

  @NonNull
  public final TextView tvAngleData;

  @NonNull
  public final TextView tvAngleTitle;

  @NonNull
  public final TextView tvConnectedState;

  @NonNull
  public final TextView tvFirmwareVersion;

  @NonNull
  public final TextView tvModeData;

  @NonNull
  public final TextView tvModeTitle;

  @NonNull
  public final TextView tvNetworkAddressData;

  @NonNull
  public final TextView tvNetworkAddressTitle;

  @NonNull
  public final TextView tvSerialNumber;

  /**
   * The constructor is private and only stores its arguments. Every call comes from bind after all
   * null checks.
   */
  private DuDeviceDataFragmentBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView btnInstallZero, @NonNull ViewActionbarBinding containerActionBar,
      @NonNull ViewBottomMenuBinding containerBottomMenu,
      @NonNull ViewProgressBarBinding containerProgressBar, @NonNull View decorDivider,
      @NonNull Flow flowDynamicData, @NonNull Flow flowSerialnumFwversion, @NonNull Flow flowTitles,
      @NonNull Guideline guidelineVerticalEnd, @NonNull Guideline guidelineVerticalStart,
      @NonNull ImageView ivSensorImage, @NonNull TextView tvAngleData,
      @NonNull TextView tvAngleTitle, @NonNull TextView tvConnectedState,
      @NonNull TextView tvFirmwareVersion, @NonNull TextView tvModeData,
      @NonNull TextView tvModeTitle, @NonNull TextView tvNetworkAddressData,
      @NonNull TextView tvNetworkAddressTitle, @NonNull TextView tvSerialNumber) {
    this.rootView = rootView;
    this.btnInstallZero = btnInstallZero;
    this.containerActionBar = containerActionBar;
    this.containerBottomMenu = containerBottomMenu;
    this.containerProgressBar = containerProgressBar;
    this.decorDivider = decorDivider;
    this.flowDynamicData = flowDynamicData;
    this.flowSerialnumFwversion = flowSerialnumFwversion;
    this.flowTitles = flowTitles;
    this.guidelineVerticalEnd = guidelineVerticalEnd;
    this.guidelineVerticalStart = guidelineVerticalStart;
    this.ivSensorImage = ivSensorImage;
    this.tvAngleData = tvAngleData;
    this.tvAngleTitle = tvAngleTitle;
    this.tvConnectedState = tvConnectedState;
    this.tvFirmwareVersion = tvFirmwareVersion;
    this.tvModeData = tvModeData;
    this.tvModeTitle = tvModeTitle;
    this.tvNetworkAddressData = tvNetworkAddressData;
    this.tvNetworkAddressTitle = tvNetworkAddressTitle;
    this.tvSerialNumber = tvSerialNumber;
  }

  /**
   * Returns the view that was passed to bind, already cast to ConstraintLayout.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * The result is not attached to anything, and the caller places getRoot into a container.
   */
  @NonNull
  public static DuDeviceDataFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Inflates with attach false even when a parent is given, then calls addView if asked. bind thus
   * always gets the layout root, never the parent. A null parent with attachToParent true throws
   * NullPointerException at addView.
   */
  @NonNull
  public static DuDeviceDataFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.du_device_data_fragment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DuDeviceDataFragmentBinding bind(@NonNull View rootView) {
    // Each lookup stores its id first, so the first missing view can be reported by name.
    int id;
    // Any null lookup breaks out of this block, skipping the return. For example, if tv_mode_data
    // is absent, id holds R.id.tv_mode_data when control falls through, and the message names it.
    missingId: {
      id = R.id.btn_install_zero;
      TextView btnInstallZero = ViewBindings.findChildViewById(rootView, id);
      if (btnInstallZero == null) {
        break missingId;
      }

      id = R.id.container_action_bar;
      // The view is found as a plain View, then wrapped by its own binding on the next step.
      View containerActionBar = ViewBindings.findChildViewById(rootView, id);
      if (containerActionBar == null) {
        break missingId;
      }
      ViewActionbarBinding binding_containerActionBar = ViewActionbarBinding.bind(containerActionBar);

      id = R.id.container_bottom_menu;
      View containerBottomMenu = ViewBindings.findChildViewById(rootView, id);
      if (containerBottomMenu == null) {
        break missingId;
      }
      ViewBottomMenuBinding binding_containerBottomMenu = ViewBottomMenuBinding.bind(containerBottomMenu);

      id = R.id.container_progress_bar;
      View containerProgressBar = ViewBindings.findChildViewById(rootView, id);
      if (containerProgressBar == null) {
        break missingId;
      }
      ViewProgressBarBinding binding_containerProgressBar = ViewProgressBarBinding.bind(containerProgressBar);

      id = R.id.decor_divider;
      View decorDivider = ViewBindings.findChildViewById(rootView, id);
      if (decorDivider == null) {
        break missingId;
      }

      id = R.id.flow_dynamic_data;
      // A view that has this id but is not a Flow fails with ClassCastException at this
      // assignment, not with the missing-view message.
      Flow flowDynamicData = ViewBindings.findChildViewById(rootView, id);
      if (flowDynamicData == null) {
        break missingId;
      }

      id = R.id.flow_serialnum_fwversion;
      Flow flowSerialnumFwversion = ViewBindings.findChildViewById(rootView, id);
      if (flowSerialnumFwversion == null) {
        break missingId;
      }

      id = R.id.flow_titles;
      Flow flowTitles = ViewBindings.findChildViewById(rootView, id);
      if (flowTitles == null) {
        break missingId;
      }

      id = R.id.guideline_vertical_end;
      Guideline guidelineVerticalEnd = ViewBindings.findChildViewById(rootView, id);
      if (guidelineVerticalEnd == null) {
        break missingId;
      }

      id = R.id.guideline_vertical_start;
      Guideline guidelineVerticalStart = ViewBindings.findChildViewById(rootView, id);
      if (guidelineVerticalStart == null) {
        break missingId;
      }

      id = R.id.iv_sensor_image;
      ImageView ivSensorImage = ViewBindings.findChildViewById(rootView, id);
      if (ivSensorImage == null) {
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

      id = R.id.tv_connected_state;
      TextView tvConnectedState = ViewBindings.findChildViewById(rootView, id);
      if (tvConnectedState == null) {
        break missingId;
      }

      id = R.id.tv_firmware_version;
      TextView tvFirmwareVersion = ViewBindings.findChildViewById(rootView, id);
      if (tvFirmwareVersion == null) {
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

      // Runs only after all lookups have succeeded, so the instance contains no null reference.
      return new DuDeviceDataFragmentBinding((ConstraintLayout) rootView, btnInstallZero,
          binding_containerActionBar, binding_containerBottomMenu, binding_containerProgressBar,
          decorDivider, flowDynamicData, flowSerialnumFwversion, flowTitles, guidelineVerticalEnd,
          guidelineVerticalStart, ivSensorImage, tvAngleData, tvAngleTitle, tvConnectedState,
          tvFirmwareVersion, tvModeData, tvModeTitle, tvNetworkAddressData, tvNetworkAddressTitle,
          tvSerialNumber);
    }
    // Converts the id of the first missing view into its full resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    // Throwing instead of returning null keeps callers from using a half-bound screen. The ids in
    // the layout must match the ones looked up above.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
