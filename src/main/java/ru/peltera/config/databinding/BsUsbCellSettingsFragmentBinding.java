/*
 * Binds the views of the layout resource bs_usb_cell_settings_fragment to typed final fields, so
 * calling code reaches each child without repeated id lookups. The two inflate overloads turn the
 * layout into a view tree, optionally attach it to a parent, and pass its root to bind. bind looks
 * up every child by id and wraps three included sub-layouts in their own binding objects. It then
 * passes everything, in a fixed order, to the private constructor. Views marked @NonNull are
 * required: bind throws if any is absent. Views marked @Nullable are stored as null when the tree
 * lacks them.
 */
package ru.peltera.config.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.SwitchCompat;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.helper.widget.Flow;
import androidx.constraintlayout.widget.Barrier;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ru.peltera.config.R;

/**
 * Instances come only from bind, directly or through inflate, because the constructor is private;
 * every field is final and set once, so a binding always refers to the same tree it was built
 * from.
 */
public final class BsUsbCellSettingsFragmentBinding implements ViewBinding {
/**
 * Root of the bound tree, cast from the View handed to bind; it stays private and is exposed only
 * through getRoot.
 */
@NonNull
private final ConstraintLayout rootView;

/**
 * Nullable fields such as this one are looked up in bind without a null check, so they are null
 * whenever the inflated tree has no view with that id; callers must test them before use.
 */
@Nullable 
public final Barrier barrierBtnGroupBottom;

/**
 * NonNull fields such as this one are checked in bind before the constructor runs, so a binding
 * that exists always holds a non-null view here.
 */
@NonNull 
public final Barrier barrierButton;

@NonNull 
public final Barrier barrierImageSensor;

@NonNull 
public final TextView btnChangeNetworkAddress;

@NonNull 
public final TextView btnConnect;

@NonNull 
public final TextView btnDisconnect;

@NonNull 
public final TextView btnPassword;

/**
 * All six card views are optional; bind stores null for any card the tree lacks, so code that
 * shows or hides a card must check the field first.
 */
@Nullable 
public final CardView cardViewRecountLitres;

@Nullable 
public final CardView cardViewTdQCorrectionStatus;

@Nullable 
public final CardView cardViewTemperature;

@Nullable 
public final CardView cardViewWithMacAddress;

@Nullable 
public final CardView cardViewWithTdQCorrectionFactor;

@Nullable 
public final CardView cardViewWithTdQTemperature;

/**
 * Holds a binding object for an included layout rather than a raw view: bind finds the include's
 * root by id and wraps it with ViewActionbarBinding.bind, so the include's children are reached
 * through this field.
 */
@NonNull 
public final ViewActionbarBinding containerActionBar;

/**
 * Same include handling as containerActionBar, with the found view wrapped by
 * ViewProgressBarBinding.bind instead.
 */
@NonNull 
public final ViewProgressBarBinding containerProgressBar;

/**
 * Required, unlike vRedDivider and dividerVisible, which bind lets be null.
 */
@NonNull 
public final View dividerRed;

@Nullable 
public final View dividerVisible;

@NonNull 
public final Flow flowSerialnumFwversion;

@NonNull 
public final Flow flowTitle;

/**
 * Also an include wrapper, built by ViewTdLevelProgressContainerBinding.bind from the view whose
 * id is fuel_level_container.
 */
@NonNull 
public final ViewTdLevelProgressContainerBinding fuelLevelContainer;

/**
 * guideline10 and guideline90 are required, while guidelineBottom and guidelineMacCopyEnd below
 * are optional.
 */
@NonNull 
public final Guideline guideline10;

@NonNull 
public final Guideline guideline90;

@Nullable 
public final Guideline guidelineBottom;

@Nullable 
public final Guideline guidelineMacCopyEnd;

@NonNull 
public final ImageView ivBattery;

@NonNull 
public final ImageView ivMacCopy;

@Nullable 
public final ImageView ivQuestionMarkCalibration;

@Nullable 
public final ImageView ivQuestionMarkStatus;

@NonNull 
public final ImageView ivSensorImage;

@NonNull 
public final ImageView ivSignalLevel;

@Nullable 
public final ImageView ivTdQBle;

@Nullable 
public final ImageView ivTdQCorrectionFactor;

@Nullable 
public final ImageView ivTdQCorrectionStatus;

@Nullable 
public final ImageView ivTdQMac;

@Nullable 
public final ImageView ivTdQTemperature;

@NonNull 
public final ImageView ivTemperature;

/**
 * The three linear layouts are optional and are null together or separately, depending only on
 * which ids the inflated tree contains.
 */
@Nullable 
public final LinearLayout linearFirst;

@Nullable 
public final LinearLayout linearSecond;

@Nullable 
public final LinearLayout linearThird;

/**
 * Optional; null when the tree has no view with id scroll_container, so scrolling code must check
 * it.
 */
@Nullable 
public final ScrollView scrollContainer;

/**
 * Required switch; bind breaks out with its id if the tree has no view with id
 * switch_addition_network_address_data.
 */
@NonNull 
public final SwitchCompat switchAdditionNetworkAddressData;

@NonNull 
public final TextView tvAdditionNetworkAddressTitle;

@NonNull 
public final TextView tvAdditionalParam2Data;

@NonNull 
public final TextView tvAdditionalParam2Title;

/**
 * Rows three and four of the additional parameters are optional while rows one and two are
 * required, so code that fills rows three and four needs null checks that rows one and two do not.
 */
@Nullable 
public final TextView tvAdditionalParam3Data;

@Nullable 
public final TextView tvAdditionalParam3Title;

@Nullable 
public final TextView tvAdditionalParam4Data;

@Nullable 
public final TextView tvAdditionalParam4Title;

@NonNull 
public final TextView tvAdditionalParamData;

@NonNull 
public final TextView tvAdditionalParamTitle;

@NonNull 
public final TextView tvFirmwareVersion;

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
public final TextView tvSerialNumber;

/**
 * This and the remaining fields with TdQ or Tdq in their names are all nullable; bind accepts the
 * absence of every one of them.
 */
@Nullable 
public final TextView tvTdQBle;

@Nullable 
public final TextView tvTdQCorrectionFactor;

@Nullable 
public final TextView tvTdQCorrectionFactorData;

@Nullable 
public final TextView tvTdQCorrectionStatusData;

@Nullable 
public final TextView tvTdQCorrectionStatusTitle;

@Nullable 
public final TextView tvTdQMacData;

@Nullable 
public final TextView tvTdQMacTitle;

@Nullable 
public final TextView tvTdQSerialNumber;

@Nullable 
public final TextView tvTdQTemperature;

@Nullable 
public final TextView tvTdQTemperatureTitle;

@Nullable 
public final TextView tvTdqBleTitle;

@NonNull 
public final TextView tvTemperature;

@NonNull 
public final TextView tvVbatData;

/**
 * Optional, as opposed to the required dividerRed.
 */
@Nullable 
public final View vRedDivider;

/**
 * Only bind calls this constructor, and the argument list at the end of bind must match this
 * parameter order exactly. Many parameters share the type TextView or ImageView, so swapping two
 * of the same type still compiles but stores each view in the other's field.
 */
private BsUsbCellSettingsFragmentBinding(@NonNull ConstraintLayout rootView,
      @Nullable Barrier barrierBtnGroupBottom, @NonNull Barrier barrierButton,
      @NonNull Barrier barrierImageSensor, @NonNull TextView btnChangeNetworkAddress,
      @NonNull TextView btnConnect, @NonNull TextView btnDisconnect, @NonNull TextView btnPassword,
      @Nullable CardView cardViewRecountLitres, @Nullable CardView cardViewTdQCorrectionStatus,
      @Nullable CardView cardViewTemperature, @Nullable CardView cardViewWithMacAddress,
      @Nullable CardView cardViewWithTdQCorrectionFactor,
      @Nullable CardView cardViewWithTdQTemperature, @NonNull ViewActionbarBinding containerActionBar,
      @NonNull ViewProgressBarBinding containerProgressBar, @NonNull View dividerRed,
      @Nullable View dividerVisible, @NonNull Flow flowSerialnumFwversion, @NonNull Flow flowTitle,
      @NonNull ViewTdLevelProgressContainerBinding fuelLevelContainer,
      @NonNull Guideline guideline10, @NonNull Guideline guideline90,
      @Nullable Guideline guidelineBottom, @Nullable Guideline guidelineMacCopyEnd,
      @NonNull ImageView ivBattery, @NonNull ImageView ivMacCopy,
      @Nullable ImageView ivQuestionMarkCalibration, @Nullable ImageView ivQuestionMarkStatus,
      @NonNull ImageView ivSensorImage, @NonNull ImageView ivSignalLevel,
      @Nullable ImageView ivTdQBle, @Nullable ImageView ivTdQCorrectionFactor,
      @Nullable ImageView ivTdQCorrectionStatus, @Nullable ImageView ivTdQMac,
      @Nullable ImageView ivTdQTemperature, @NonNull ImageView ivTemperature,
      @Nullable LinearLayout linearFirst, @Nullable LinearLayout linearSecond,
      @Nullable LinearLayout linearThird, @Nullable ScrollView scrollContainer,
      @NonNull SwitchCompat switchAdditionNetworkAddressData,
      @NonNull TextView tvAdditionNetworkAddressTitle,
      @NonNull TextView tvAdditionalParam2Data, @NonNull TextView tvAdditionalParam2Title,
      @Nullable TextView tvAdditionalParam3Data, @Nullable TextView tvAdditionalParam3Title,
      @Nullable TextView tvAdditionalParam4Data, @Nullable TextView tvAdditionalParam4Title,
      @NonNull TextView tvAdditionalParamData, @NonNull TextView tvAdditionalParamTitle,
      @NonNull TextView tvFirmwareVersion, @NonNull TextView tvLevelData,
      @NonNull TextView tvLevelTitle, @NonNull TextView tvMacData, @NonNull TextView tvMacTitle,
      @NonNull TextView tvNetworkAddressData, @NonNull TextView tvNetworkAddressTitle,
      @NonNull TextView tvRssiData, @NonNull TextView tvSerialNumber, @Nullable TextView tvTdQBle,
      @Nullable TextView tvTdQCorrectionFactor, @Nullable TextView tvTdQCorrectionFactorData,
      @Nullable TextView tvTdQCorrectionStatusData, @Nullable TextView tvTdQCorrectionStatusTitle,
      @Nullable TextView tvTdQMacData, @Nullable TextView tvTdQMacTitle,
      @Nullable TextView tvTdQSerialNumber, @Nullable TextView tvTdQTemperature,
      @Nullable TextView tvTdQTemperatureTitle, @Nullable TextView tvTdqBleTitle,
      @NonNull TextView tvTemperature, @NonNull TextView tvVbatData, @Nullable View vRedDivider) {
    // The assignments perform no null checks; the NonNull guarantee comes entirely from the checks
    // bind makes before calling here.
    this.rootView = rootView;
    this.barrierBtnGroupBottom = barrierBtnGroupBottom;
    this.barrierButton = barrierButton;
    this.barrierImageSensor = barrierImageSensor;
    this.btnChangeNetworkAddress = btnChangeNetworkAddress;
    this.btnConnect = btnConnect;
    this.btnDisconnect = btnDisconnect;
    this.btnPassword = btnPassword;
    this.cardViewRecountLitres = cardViewRecountLitres;
    this.cardViewTdQCorrectionStatus = cardViewTdQCorrectionStatus;
    this.cardViewTemperature = cardViewTemperature;
    this.cardViewWithMacAddress = cardViewWithMacAddress;
    this.cardViewWithTdQCorrectionFactor = cardViewWithTdQCorrectionFactor;
    this.cardViewWithTdQTemperature = cardViewWithTdQTemperature;
    this.containerActionBar = containerActionBar;
    this.containerProgressBar = containerProgressBar;
    this.dividerRed = dividerRed;
    this.dividerVisible = dividerVisible;
    this.flowSerialnumFwversion = flowSerialnumFwversion;
    this.flowTitle = flowTitle;
    this.fuelLevelContainer = fuelLevelContainer;
    this.guideline10 = guideline10;
    this.guideline90 = guideline90;
    this.guidelineBottom = guidelineBottom;
    this.guidelineMacCopyEnd = guidelineMacCopyEnd;
    this.ivBattery = ivBattery;
    this.ivMacCopy = ivMacCopy;
    this.ivQuestionMarkCalibration = ivQuestionMarkCalibration;
    this.ivQuestionMarkStatus = ivQuestionMarkStatus;
    this.ivSensorImage = ivSensorImage;
    this.ivSignalLevel = ivSignalLevel;
    this.ivTdQBle = ivTdQBle;
    this.ivTdQCorrectionFactor = ivTdQCorrectionFactor;
    this.ivTdQCorrectionStatus = ivTdQCorrectionStatus;
    this.ivTdQMac = ivTdQMac;
    this.ivTdQTemperature = ivTdQTemperature;
    this.ivTemperature = ivTemperature;
    this.linearFirst = linearFirst;
    this.linearSecond = linearSecond;
    this.linearThird = linearThird;
    this.scrollContainer = scrollContainer;
    this.switchAdditionNetworkAddressData = switchAdditionNetworkAddressData;
    this.tvAdditionNetworkAddressTitle = tvAdditionNetworkAddressTitle;
    this.tvAdditionalParam2Data = tvAdditionalParam2Data;
    this.tvAdditionalParam2Title = tvAdditionalParam2Title;
    this.tvAdditionalParam3Data = tvAdditionalParam3Data;
    this.tvAdditionalParam3Title = tvAdditionalParam3Title;
    this.tvAdditionalParam4Data = tvAdditionalParam4Data;
    this.tvAdditionalParam4Title = tvAdditionalParam4Title;
    this.tvAdditionalParamData = tvAdditionalParamData;
    this.tvAdditionalParamTitle = tvAdditionalParamTitle;
    this.tvFirmwareVersion = tvFirmwareVersion;
    this.tvLevelData = tvLevelData;
    this.tvLevelTitle = tvLevelTitle;
    this.tvMacData = tvMacData;
    this.tvMacTitle = tvMacTitle;
    this.tvNetworkAddressData = tvNetworkAddressData;
    this.tvNetworkAddressTitle = tvNetworkAddressTitle;
    this.tvRssiData = tvRssiData;
    this.tvSerialNumber = tvSerialNumber;
    this.tvTdQBle = tvTdQBle;
    this.tvTdQCorrectionFactor = tvTdQCorrectionFactor;
    this.tvTdQCorrectionFactorData = tvTdQCorrectionFactorData;
    this.tvTdQCorrectionStatusData = tvTdQCorrectionStatusData;
    this.tvTdQCorrectionStatusTitle = tvTdQCorrectionStatusTitle;
    this.tvTdQMacData = tvTdQMacData;
    this.tvTdQMacTitle = tvTdQMacTitle;
    this.tvTdQSerialNumber = tvTdQSerialNumber;
    this.tvTdQTemperature = tvTdQTemperature;
    this.tvTdQTemperatureTitle = tvTdQTemperatureTitle;
    this.tvTdqBleTitle = tvTdqBleTitle;
    this.tvTemperature = tvTemperature;
    this.tvVbatData = tvVbatData;
    this.vRedDivider = vRedDivider;
  }

  /**
   * Overrides ViewBinding.getRoot with the narrower return type ConstraintLayout, so callers get
   * the layout type without a cast.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates without a parent, so the root's layout_ attributes have no parent to create layout
   * params from; use the three-argument overload when the view will live inside a known container.
   */
  @NonNull
  public static BsUsbCellSettingsFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with a null parent and attachToParent false, so the null parent is never
    // dereferenced on this path.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BsUsbCellSettingsFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is always told not to attach, because with attachment it would return the
    // parent rather than the layout root, and bind needs the layout root. Passing the parent still
    // lets the inflater build layout params for the root from that parent.
    View root = inflater.inflate(R.layout.bs_usb_cell_settings_fragment, parent, false);
    // Attaching is done by hand after inflation. A null parent combined with attachToParent true
    // throws NullPointerException at the addView call.
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs after any attaching, on the layout root itself, so the result is the same whether
    // or not the view was added to the parent.
    return bind(root);
  }

  /**
   * Looks up each view by id in a fixed order and returns a fully populated binding, or throws
   * NullPointerException naming the first required id that could not be found. A view found under
   * an id but of a different class fails with ClassCastException at the assignment, since the
   * lookup's generic return is cast to the declared local type.
   */
  @NonNull
  public static BsUsbCellSettingsFragmentBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing required view.
    int id;
    // id is assigned before each lookup, so at any break it still holds the id of the view that
    // was missing. Example: if barrier_button and barrier_image_sensor are found but
    // btn_change_network_address is not, the block is left with id equal to
    // R.id.btn_change_network_address, and the views after it are never looked up.
    missingId: {
      // Optional lookup: no null check follows, so a missing view leaves this local null and the
      // field null.
      id = R.id.barrier_btn_group_bottom;
      Barrier barrierBtnGroupBottom = ViewBindings.findChildViewById(rootView, id);

      id = R.id.barrier_button;
      // First required lookup; a null result ends the whole block immediately.
      Barrier barrierButton = ViewBindings.findChildViewById(rootView, id);
      if (barrierButton == null) {
        break missingId;
      }

      id = R.id.barrier_image_sensor;
      Barrier barrierImageSensor = ViewBindings.findChildViewById(rootView, id);
      if (barrierImageSensor == null) {
        break missingId;
      }

      id = R.id.btn_change_network_address;
      TextView btnChangeNetworkAddress = ViewBindings.findChildViewById(rootView, id);
      if (btnChangeNetworkAddress == null) {
        break missingId;
      }

      id = R.id.btn_connect;
      TextView btnConnect = ViewBindings.findChildViewById(rootView, id);
      if (btnConnect == null) {
        break missingId;
      }

      id = R.id.btn_disconnect;
      TextView btnDisconnect = ViewBindings.findChildViewById(rootView, id);
      if (btnDisconnect == null) {
        break missingId;
      }

      id = R.id.btn_password;
      TextView btnPassword = ViewBindings.findChildViewById(rootView, id);
      if (btnPassword == null) {
        break missingId;
      }

      // The card view lookups below have no checks, matching the Nullable annotations on their
      // fields.
      id = R.id.card_view_recount_litres;
      CardView cardViewRecountLitres = ViewBindings.findChildViewById(rootView, id);

      id = R.id.card_view_td_q_correction_status;
      CardView cardViewTdQCorrectionStatus = ViewBindings.findChildViewById(rootView, id);

      id = R.id.card_view_temperature;
      CardView cardViewTemperature = ViewBindings.findChildViewById(rootView, id);

      id = R.id.card_view_with_mac_address;
      CardView cardViewWithMacAddress = ViewBindings.findChildViewById(rootView, id);

      id = R.id.card_view_with_td_q_correction_factor;
      CardView cardViewWithTdQCorrectionFactor = ViewBindings.findChildViewById(rootView, id);

      id = R.id.card_view_with_td_q_temperature;
      CardView cardViewWithTdQTemperature = ViewBindings.findChildViewById(rootView, id);

      // The include's root is required as a plain View first; only after the null check is it
      // handed to the include's own bind, so that bind never receives null.
      id = R.id.container_action_bar;
      View containerActionBar = ViewBindings.findChildViewById(rootView, id);
      if (containerActionBar == null) {
        break missingId;
      }
      // The wrapper object, not the raw view, is what reaches the constructor and the
      // containerActionBar field.
      ViewActionbarBinding binding_containerActionBar = ViewActionbarBinding.bind(containerActionBar);

      id = R.id.container_progress_bar;
      View containerProgressBar = ViewBindings.findChildViewById(rootView, id);
      if (containerProgressBar == null) {
        break missingId;
      }
      // Same two steps as the action bar include: require the view, then wrap it.
      ViewProgressBarBinding binding_containerProgressBar = ViewProgressBarBinding.bind(containerProgressBar);

      id = R.id.divider_red;
      View dividerRed = ViewBindings.findChildViewById(rootView, id);
      if (dividerRed == null) {
        break missingId;
      }

      // Optional, unlike divider_red just above, which is required.
      id = R.id.divider_visible;
      View dividerVisible = ViewBindings.findChildViewById(rootView, id);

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

      id = R.id.fuel_level_container;
      View fuelLevelContainer = ViewBindings.findChildViewById(rootView, id);
      if (fuelLevelContainer == null) {
        break missingId;
      }
      // Last of the three include wrappers; the raw fuelLevelContainer view is not kept in any
      // field.
      ViewTdLevelProgressContainerBinding binding_fuelLevelContainer = ViewTdLevelProgressContainerBinding.bind(fuelLevelContainer);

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

      // The bottom and mac-copy-end guidelines are optional, unlike the 10 and 90 guidelines
      // above.
      id = R.id.guideline_bottom;
      Guideline guidelineBottom = ViewBindings.findChildViewById(rootView, id);

      id = R.id.guideline_mac_copy_end;
      Guideline guidelineMacCopyEnd = ViewBindings.findChildViewById(rootView, id);

      id = R.id.iv_battery;
      ImageView ivBattery = ViewBindings.findChildViewById(rootView, id);
      if (ivBattery == null) {
        break missingId;
      }

      id = R.id.iv_mac_copy;
      ImageView ivMacCopy = ViewBindings.findChildViewById(rootView, id);
      if (ivMacCopy == null) {
        break missingId;
      }

      id = R.id.iv_question_mark_calibration;
      ImageView ivQuestionMarkCalibration = ViewBindings.findChildViewById(rootView, id);

      id = R.id.iv_question_mark_status;
      ImageView ivQuestionMarkStatus = ViewBindings.findChildViewById(rootView, id);

      id = R.id.iv_sensor_image;
      ImageView ivSensorImage = ViewBindings.findChildViewById(rootView, id);
      if (ivSensorImage == null) {
        break missingId;
      }

      id = R.id.iv_signal_level;
      ImageView ivSignalLevel = ViewBindings.findChildViewById(rootView, id);
      if (ivSignalLevel == null) {
        break missingId;
      }

      // The TdQ image views are all optional and are looked up without checks.
      id = R.id.iv_td_q_ble;
      ImageView ivTdQBle = ViewBindings.findChildViewById(rootView, id);

      id = R.id.iv_td_q_correction_factor;
      ImageView ivTdQCorrectionFactor = ViewBindings.findChildViewById(rootView, id);

      id = R.id.iv_td_q_correction_status;
      ImageView ivTdQCorrectionStatus = ViewBindings.findChildViewById(rootView, id);

      id = R.id.iv_td_q_mac;
      ImageView ivTdQMac = ViewBindings.findChildViewById(rootView, id);

      id = R.id.iv_td_q_temperature;
      ImageView ivTdQTemperature = ViewBindings.findChildViewById(rootView, id);

      id = R.id.iv_temperature;
      ImageView ivTemperature = ViewBindings.findChildViewById(rootView, id);
      if (ivTemperature == null) {
        break missingId;
      }

      id = R.id.linear_first;
      LinearLayout linearFirst = ViewBindings.findChildViewById(rootView, id);

      id = R.id.linear_second;
      LinearLayout linearSecond = ViewBindings.findChildViewById(rootView, id);

      id = R.id.linear_third;
      LinearLayout linearThird = ViewBindings.findChildViewById(rootView, id);

      // Optional scroll container; its absence does not stop the binding.
      id = R.id.scroll_container;
      ScrollView scrollContainer = ViewBindings.findChildViewById(rootView, id);

      id = R.id.switch_addition_network_address_data;
      SwitchCompat switchAdditionNetworkAddressData = ViewBindings.findChildViewById(rootView, id);
      if (switchAdditionNetworkAddressData == null) {
        break missingId;
      }

      id = R.id.tv_addition_network_address_title;
      TextView tvAdditionNetworkAddressTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvAdditionNetworkAddressTitle == null) {
        break missingId;
      }

      id = R.id.tv_additional_param_2_data;
      TextView tvAdditionalParam2Data = ViewBindings.findChildViewById(rootView, id);
      if (tvAdditionalParam2Data == null) {
        break missingId;
      }

      id = R.id.tv_additional_param_2_title;
      TextView tvAdditionalParam2Title = ViewBindings.findChildViewById(rootView, id);
      if (tvAdditionalParam2Title == null) {
        break missingId;
      }

      // Rows three and four of the additional parameters are looked up without checks, so they may
      // be null.
      id = R.id.tv_additional_param_3_data;
      TextView tvAdditionalParam3Data = ViewBindings.findChildViewById(rootView, id);

      id = R.id.tv_additional_param_3_title;
      TextView tvAdditionalParam3Title = ViewBindings.findChildViewById(rootView, id);

      id = R.id.tv_additional_param_4_data;
      TextView tvAdditionalParam4Data = ViewBindings.findChildViewById(rootView, id);

      id = R.id.tv_additional_param_4_title;
      TextView tvAdditionalParam4Title = ViewBindings.findChildViewById(rootView, id);

      id = R.id.tv_additional_param_data;
      TextView tvAdditionalParamData = ViewBindings.findChildViewById(rootView, id);
      if (tvAdditionalParamData == null) {
        break missingId;
      }

      id = R.id.tv_additional_param_title;
      TextView tvAdditionalParamTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvAdditionalParamTitle == null) {
        break missingId;
      }

      id = R.id.tv_firmware_version;
      TextView tvFirmwareVersion = ViewBindings.findChildViewById(rootView, id);
      if (tvFirmwareVersion == null) {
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

      id = R.id.tv_serial_number;
      TextView tvSerialNumber = ViewBindings.findChildViewById(rootView, id);
      if (tvSerialNumber == null) {
        break missingId;
      }

      // Every TdQ text view from here through tv_tdq_ble_title is optional.
      id = R.id.tv_td_q_ble;
      TextView tvTdQBle = ViewBindings.findChildViewById(rootView, id);

      id = R.id.tv_td_q_correction_factor;
      TextView tvTdQCorrectionFactor = ViewBindings.findChildViewById(rootView, id);

      id = R.id.tv_td_q_correction_factor_data;
      TextView tvTdQCorrectionFactorData = ViewBindings.findChildViewById(rootView, id);

      id = R.id.tv_td_q_correction_status_data;
      TextView tvTdQCorrectionStatusData = ViewBindings.findChildViewById(rootView, id);

      id = R.id.tv_td_q_correction_status_title;
      TextView tvTdQCorrectionStatusTitle = ViewBindings.findChildViewById(rootView, id);

      id = R.id.tv_td_q_mac_data;
      TextView tvTdQMacData = ViewBindings.findChildViewById(rootView, id);

      id = R.id.tv_td_q_mac_title;
      TextView tvTdQMacTitle = ViewBindings.findChildViewById(rootView, id);

      id = R.id.tv_td_q_serial_number;
      TextView tvTdQSerialNumber = ViewBindings.findChildViewById(rootView, id);

      id = R.id.tv_td_q_temperature;
      TextView tvTdQTemperature = ViewBindings.findChildViewById(rootView, id);

      id = R.id.tv_td_q_temperature_title;
      TextView tvTdQTemperatureTitle = ViewBindings.findChildViewById(rootView, id);

      id = R.id.tv_tdq_ble_title;
      TextView tvTdqBleTitle = ViewBindings.findChildViewById(rootView, id);

      id = R.id.tv_temperature;
      TextView tvTemperature = ViewBindings.findChildViewById(rootView, id);
      if (tvTemperature == null) {
        break missingId;
      }

      id = R.id.tv_vbat_data;
      TextView tvVbatData = ViewBindings.findChildViewById(rootView, id);
      if (tvVbatData == null) {
        break missingId;
      }

      // Last lookup and optional; once it completes, every required view has been checked.
      id = R.id.v_red_divider;
      View vRedDivider = ViewBindings.findChildViewById(rootView, id);

      // Reached only when every required lookup succeeded. The cast of rootView to
      // ConstraintLayout happens here, after all lookups, so a root of another class fails with
      // ClassCastException rather than the missing-view exception.
      return new BsUsbCellSettingsFragmentBinding((ConstraintLayout) rootView,
          barrierBtnGroupBottom, barrierButton, barrierImageSensor, btnChangeNetworkAddress,
          btnConnect, btnDisconnect, btnPassword, cardViewRecountLitres,
          cardViewTdQCorrectionStatus, cardViewTemperature, cardViewWithMacAddress,
          cardViewWithTdQCorrectionFactor, cardViewWithTdQTemperature, binding_containerActionBar,
          binding_containerProgressBar, dividerRed, dividerVisible, flowSerialnumFwversion,
          flowTitle, binding_fuelLevelContainer, guideline10, guideline90, guidelineBottom,
          guidelineMacCopyEnd, ivBattery, ivMacCopy, ivQuestionMarkCalibration,
          ivQuestionMarkStatus, ivSensorImage, ivSignalLevel, ivTdQBle, ivTdQCorrectionFactor,
          ivTdQCorrectionStatus, ivTdQMac, ivTdQTemperature, ivTemperature, linearFirst,
          linearSecond, linearThird, scrollContainer, switchAdditionNetworkAddressData,
          tvAdditionNetworkAddressTitle, tvAdditionalParam2Data, tvAdditionalParam2Title,
          tvAdditionalParam3Data, tvAdditionalParam3Title, tvAdditionalParam4Data,
          tvAdditionalParam4Title, tvAdditionalParamData, tvAdditionalParamTitle,
          tvFirmwareVersion, tvLevelData, tvLevelTitle, tvMacData, tvMacTitle,
          tvNetworkAddressData, tvNetworkAddressTitle, tvRssiData, tvSerialNumber, tvTdQBle,
          tvTdQCorrectionFactor, tvTdQCorrectionFactorData, tvTdQCorrectionStatusData,
          tvTdQCorrectionStatusTitle, tvTdQMacData, tvTdQMacTitle, tvTdQSerialNumber,
          tvTdQTemperature, tvTdQTemperatureTitle, tvTdqBleTitle, tvTemperature, tvVbatData,
          vRedDivider);
    }
    // Turns the numeric id left by the break into its resource name, of the form package:id/entry,
    // so the message names the view by its layout id rather than by a bare number.
    String missingId = rootView.getResources().getResourceName(id);
    // Throwing here instead of returning null means callers never receive a partly bound object;
    // only the first missing required view is reported, even if several are absent.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
