/*
 * Binds the activity_dfu_ble layout, a ConstraintLayout whose children include text views, a
 * progress bar, a group, guidelines, dividers, barriers and an action bar container. Either
 * inflate overload inflates the layout and calls bind, which resolves each child by id in field
 * order. bind wraps container_action_bar in a ViewActionbarBinding and stores the results through
 * the private constructor in final fields. The two barriers and divider_device_buttons may be
 * absent and stay null. Every other child is required, and the first missing one ends bind with a
 * NullPointerException carrying its resource name.
 */
package ru.peltera.config.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.Barrier;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ru.peltera.config.R;

public final class ActivityDfuBleBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * This barrier, barrierBottomFileName and dividerDeviceButtons are the only nullable fields.
   * bind stores whatever their lookups return, so callers must check them for null.
   */
  @Nullable
  public final Barrier barrierBottomFileInfo;

  @Nullable
  public final Barrier barrierBottomFileName;

  /**
   * The three btn fields are typed TextView, not Button, so only TextView methods are available on
   * them.
   */
  @NonNull
  public final TextView btnCancelUpdate;

  @NonNull
  public final TextView btnSelectZipFile;

  @NonNull
  public final TextView btnStartUpdate;

  /**
   * A nested binding wrapping the container_action_bar child; views inside it are reached through
   * this object.
   */
  @NonNull
  public final ViewActionbarBinding containerActionBar;

  @Nullable
  public final View dividerDeviceButtons;

  @NonNull
  public final View dividerFileDevice;

  /**
   * A ConstraintLayout Group, so changing its visibility applies to every view it references in
   * the layout.
   */
  @NonNull
  public final Group groupProgress;

  @NonNull
  public final Guideline guidelineCenter;

  @NonNull
  public final Guideline guidelineEnd;

  @NonNull
  public final Guideline guidelineStart;

  @NonNull
  public final ProgressBar indicatorFirmwareUpdate;

  @NonNull
  public final TextView tvBleDeviceAddressTitle;

  @NonNull
  public final TextView tvBleDeviceAddressValue;

  @NonNull
  public final TextView tvBleDeviceNameTitle;

  @NonNull
  public final TextView tvBleDeviceNameValue;

  @NonNull
  public final TextView tvBleDeviceTitle;

  @NonNull
  public final TextView tvPercentage;

  @NonNull
  public final TextView tvProgress;

  @NonNull
  public final TextView tvZipFileInfoTitle;

  @NonNull
  public final TextView tvZipFileNameTitle;

  @NonNull
  public final TextView tvZipFileNameValue;

  @NonNull
  public final TextView tvZipFileSizeTitle;

  @NonNull
  public final TextView tvZipFileSizeValue;

  private ActivityDfuBleBinding(@NonNull ConstraintLayout rootView,
      @Nullable Barrier barrierBottomFileInfo, @Nullable Barrier barrierBottomFileName,
      @NonNull TextView btnCancelUpdate, @NonNull TextView btnSelectZipFile,
      @NonNull TextView btnStartUpdate, @NonNull ViewActionbarBinding containerActionBar,
      @Nullable View dividerDeviceButtons, @NonNull View dividerFileDevice,
      @NonNull Group groupProgress, @NonNull Guideline guidelineCenter,
      @NonNull Guideline guidelineEnd, @NonNull Guideline guidelineStart,
      @NonNull ProgressBar indicatorFirmwareUpdate, @NonNull TextView tvBleDeviceAddressTitle,
      @NonNull TextView tvBleDeviceAddressValue, @NonNull TextView tvBleDeviceNameTitle,
      @NonNull TextView tvBleDeviceNameValue, @NonNull TextView tvBleDeviceTitle,
      @NonNull TextView tvPercentage, @NonNull TextView tvProgress,
      @NonNull TextView tvZipFileInfoTitle, @NonNull TextView tvZipFileNameTitle,
      @NonNull TextView tvZipFileNameValue, @NonNull TextView tvZipFileSizeTitle,
      @NonNull TextView tvZipFileSizeValue) {
    this.rootView = rootView;
    this.barrierBottomFileInfo = barrierBottomFileInfo;
    this.barrierBottomFileName = barrierBottomFileName;
    this.btnCancelUpdate = btnCancelUpdate;
    this.btnSelectZipFile = btnSelectZipFile;
    this.btnStartUpdate = btnStartUpdate;
    this.containerActionBar = containerActionBar;
    this.dividerDeviceButtons = dividerDeviceButtons;
    this.dividerFileDevice = dividerFileDevice;
    this.groupProgress = groupProgress;
    this.guidelineCenter = guidelineCenter;
    this.guidelineEnd = guidelineEnd;
    this.guidelineStart = guidelineStart;
    this.indicatorFirmwareUpdate = indicatorFirmwareUpdate;
    this.tvBleDeviceAddressTitle = tvBleDeviceAddressTitle;
    this.tvBleDeviceAddressValue = tvBleDeviceAddressValue;
    this.tvBleDeviceNameTitle = tvBleDeviceNameTitle;
    this.tvBleDeviceNameValue = tvBleDeviceNameValue;
    this.tvBleDeviceTitle = tvBleDeviceTitle;
    this.tvPercentage = tvPercentage;
    this.tvProgress = tvProgress;
    this.tvZipFileInfoTitle = tvZipFileInfoTitle;
    this.tvZipFileNameTitle = tvZipFileNameTitle;
    this.tvZipFileNameValue = tvZipFileNameValue;
    this.tvZipFileSizeTitle = tvZipFileSizeTitle;
    this.tvZipFileSizeValue = tvZipFileSizeValue;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityDfuBleBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, giving the root no container layout params and leaving it detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityDfuBleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so the inflater returns the inflated ConstraintLayout and not the
    // parent; the parent only lends layout params.
    View root = inflater.inflate(R.layout.activity_dfu_ble, parent, false);
    // attachToParent true requires a non-null parent; addView then attaches the already-inflated
    // root.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityDfuBleBinding bind(@NonNull View rootView) {
    // On a missing required view, break out with id holding its resource id.
    int id;
    // Lookups set id before searching, and a null required view breaks out with id still holding
    // its value. Only the first failure is reported. If both tv_percentage and
    // tv_zip_file_size_value were missing, the message would name tv_percentage, because its check
    // comes first.
    missingId: {
      // The barriers are looked up but never checked, so a null here does not stop binding; id is
      // overwritten by the next lookup.
      id = R.id.barrier_bottom_file_info;
      Barrier barrierBottomFileInfo = ViewBindings.findChildViewById(rootView, id);

      id = R.id.barrier_bottom_file_name;
      Barrier barrierBottomFileName = ViewBindings.findChildViewById(rootView, id);

      id = R.id.btn_cancel_update;
      TextView btnCancelUpdate = ViewBindings.findChildViewById(rootView, id);
      if (btnCancelUpdate == null) {
        break missingId;
      }

      id = R.id.btn_select_zip_file;
      TextView btnSelectZipFile = ViewBindings.findChildViewById(rootView, id);
      if (btnSelectZipFile == null) {
        break missingId;
      }

      id = R.id.btn_start_update;
      TextView btnStartUpdate = ViewBindings.findChildViewById(rootView, id);
      if (btnStartUpdate == null) {
        break missingId;
      }

      id = R.id.container_action_bar;
      View containerActionBar = ViewBindings.findChildViewById(rootView, id);
      if (containerActionBar == null) {
        break missingId;
      }
      // container_action_bar is required. The found view goes to ViewActionbarBinding.bind before
      // the remaining lookups, so an exception from that call ends this method before later
      // children are checked.
      ViewActionbarBinding binding_containerActionBar = ViewActionbarBinding.bind(containerActionBar);

      id = R.id.divider_device_buttons;
      // Optional, like the barriers: a null result is stored as is and the method carries on.
      View dividerDeviceButtons = ViewBindings.findChildViewById(rootView, id);

      id = R.id.divider_file_device;
      View dividerFileDevice = ViewBindings.findChildViewById(rootView, id);
      if (dividerFileDevice == null) {
        break missingId;
      }

      id = R.id.group_progress;
      Group groupProgress = ViewBindings.findChildViewById(rootView, id);
      if (groupProgress == null) {
        break missingId;
      }

      // Unlike in AboutInstallCardFragmentBinding, the three guidelines here are required, so a
      // missing one ends bind.
      id = R.id.guideline_center;
      Guideline guidelineCenter = ViewBindings.findChildViewById(rootView, id);
      if (guidelineCenter == null) {
        break missingId;
      }

      id = R.id.guideline_end;
      Guideline guidelineEnd = ViewBindings.findChildViewById(rootView, id);
      if (guidelineEnd == null) {
        break missingId;
      }

      id = R.id.guideline_start;
      Guideline guidelineStart = ViewBindings.findChildViewById(rootView, id);
      if (guidelineStart == null) {
        break missingId;
      }

      id = R.id.indicator_firmware_update;
      ProgressBar indicatorFirmwareUpdate = ViewBindings.findChildViewById(rootView, id);
      if (indicatorFirmwareUpdate == null) {
        break missingId;
      }

      id = R.id.tv_ble_device_address_title;
      TextView tvBleDeviceAddressTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvBleDeviceAddressTitle == null) {
        break missingId;
      }

      id = R.id.tv_ble_device_address_value;
      TextView tvBleDeviceAddressValue = ViewBindings.findChildViewById(rootView, id);
      if (tvBleDeviceAddressValue == null) {
        break missingId;
      }

      id = R.id.tv_ble_device_name_title;
      TextView tvBleDeviceNameTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvBleDeviceNameTitle == null) {
        break missingId;
      }

      id = R.id.tv_ble_device_name_value;
      TextView tvBleDeviceNameValue = ViewBindings.findChildViewById(rootView, id);
      if (tvBleDeviceNameValue == null) {
        break missingId;
      }

      id = R.id.tv_ble_device_title;
      TextView tvBleDeviceTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvBleDeviceTitle == null) {
        break missingId;
      }

      id = R.id.tv_percentage;
      TextView tvPercentage = ViewBindings.findChildViewById(rootView, id);
      if (tvPercentage == null) {
        break missingId;
      }

      id = R.id.tv_progress;
      TextView tvProgress = ViewBindings.findChildViewById(rootView, id);
      if (tvProgress == null) {
        break missingId;
      }

      id = R.id.tv_zip_file_info_title;
      TextView tvZipFileInfoTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvZipFileInfoTitle == null) {
        break missingId;
      }

      id = R.id.tv_zip_file_name_title;
      TextView tvZipFileNameTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvZipFileNameTitle == null) {
        break missingId;
      }

      id = R.id.tv_zip_file_name_value;
      TextView tvZipFileNameValue = ViewBindings.findChildViewById(rootView, id);
      if (tvZipFileNameValue == null) {
        break missingId;
      }

      id = R.id.tv_zip_file_size_title;
      TextView tvZipFileSizeTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvZipFileSizeTitle == null) {
        break missingId;
      }

      id = R.id.tv_zip_file_size_value;
      TextView tvZipFileSizeValue = ViewBindings.findChildViewById(rootView, id);
      if (tvZipFileSizeValue == null) {
        break missingId;
      }

      // Reached only after all twenty-two required children were found. The root is cast to
      // ConstraintLayout here, after the lookups, so a wrong root type surfaces as a
      // ClassCastException, not as a missing-view message.
      return new ActivityDfuBleBinding((ConstraintLayout) rootView, barrierBottomFileInfo,
          barrierBottomFileName, btnCancelUpdate, btnSelectZipFile, btnStartUpdate,
          binding_containerActionBar, dividerDeviceButtons, dividerFileDevice, groupProgress,
          guidelineCenter, guidelineEnd, guidelineStart, indicatorFirmwareUpdate,
          tvBleDeviceAddressTitle, tvBleDeviceAddressValue, tvBleDeviceNameTitle,
          tvBleDeviceNameValue, tvBleDeviceTitle, tvPercentage, tvProgress, tvZipFileInfoTitle,
          tvZipFileNameTitle, tvZipFileNameValue, tvZipFileSizeTitle, tvZipFileSizeValue);
    }
    // getResourceName turns the id into package:type/entry form, so the message ends in something
    // like package:id/tv_progress; an id the resources cannot resolve throws
    // Resources.NotFoundException instead.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
