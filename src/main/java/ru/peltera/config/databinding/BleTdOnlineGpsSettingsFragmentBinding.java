/*
 * Inflates or wraps one settings screen layout and hands back typed references to its views and to
 * the bindings of the layouts it includes. Both inflate overloads end in bind, which looks up each
 * required id under the root, one at a time in a fixed order, and stops at the first one that is
 * missing. The id of the lookup in progress is kept in a shared local, so the error names the
 * exact view that was absent. When every lookup succeeds, the private constructor receives the
 * root, cast to ConstraintLayout, plus each found view, and stores them in final fields that never
 * change afterwards.
 */
package ru.peltera.config.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.SwitchCompat;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ru.peltera.config.R;

/**
 * Immutable holder: instances come only from bind, so every public field is set once and, with the
 * bind checks, is never null for a complete layout.
 */
public final class BleTdOnlineGpsSettingsFragmentBinding implements ViewBinding {
  /**
   * Kept private and exposed through getRoot, which returns it typed as ConstraintLayout rather
   * than the plain View of the interface.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final View actionBarShadow;

  @NonNull
  public final TextView btnInstallGsmSettings;

  @NonNull
  public final TextView btnInstallMessagingUpSettings;

  @NonNull
  public final TextView btnInstallServerSettings;

  @NonNull
  public final CardView cardViewAdditionalFeatures;

  @NonNull
  public final CardView cardViewFifty;

  @NonNull
  public final CardView cardViewFour;

  @NonNull
  public final CardView cardViewSettingUpMessaging;

  @NonNull
  public final CardView cardViewSettingsGsm;

  @NonNull
  public final CardView cardViewSettingsServer;

  @NonNull
  public final CardView cardViewThird;

  /**
   * Holds a nested binding for an included layout, not a raw view; the header's own child views
   * are reached through this object.
   */
  @NonNull
  public final ViewActionbarBinding containerActionbar;

  /**
   * This, containerPinCodeControl and containerServerAccessPasswordControl share one binding type,
   * so each wraps its own copy of the same control layout and they are told apart only by the
   * container id used in bind.
   */
  @NonNull
  public final ViewPasswordControlForScreenBinding containerPasswordControl;

  @NonNull
  public final ViewPasswordControlForScreenBinding containerPinCodeControl;

  /**
   * Nested binding for the included progress-bar layout; its root is the view found under
   * container_progress_bar.
   */
  @NonNull
  public final ViewProgressBarBinding containerProgressBar;

  @NonNull
  public final ViewPasswordControlForScreenBinding containerServerAccessPasswordControl;

  /**
   * Nested binding for an included title/check/spinner layout; its inner views are reached through
   * this object.
   */
  @NonNull
  public final ViewTitleCheckSpinnerBinding containerTypeConnectionValue;

  /**
   * Each EditText field below is an input found by a direct id lookup in bind; nothing here reads,
   * checks or converts their text.
   */
  @NonNull
  public final EditText etAccessPointValue;

  @NonNull
  public final EditText etIdDeviceValue;

  @NonNull
  public final EditText etMinimumTransferPeriodValue;

  @NonNull
  public final EditText etPortValue;

  @NonNull
  public final EditText etRotationAngleThresholdValue;

  @NonNull
  public final EditText etServerAddress;

  @NonNull
  public final EditText etSpeedThresholdValue;

  @NonNull
  public final EditText etTimeSynchronizationServerValue;

  @NonNull
  public final EditText etTransferPeriodValue;

  @NonNull
  public final EditText etTransmissionPeriodValue;

  @NonNull
  public final EditText etUsernameValue;

  /**
   * A ConstraintLayout Group applies visibility to all the views it references at once, so
   * toggling this field shows or hides several widgets together.
   */
  @NonNull
  public final Group groupAdvertisingEncryption;

  /**
   * Same mechanism as groupAdvertisingEncryption, for the roaming widgets.
   */
  @NonNull
  public final Group groupRoaming;

  /**
   * Guidelines are invisible positioning aids inside a ConstraintLayout; they are bound like the
   * other views, so a missing one also fails bind.
   */
  @NonNull
  public final Guideline guideline10;

  @NonNull
  public final Guideline guideline90;

  @NonNull
  public final ImageView ivGsmSettings;

  @NonNull
  public final ImageView ivMessage;

  @NonNull
  public final ImageView ivServer;

  /**
   * The five LinearLayout fields are plain containers; bind requires each one even though none is
   * given behaviour here.
   */
  @NonNull
  public final LinearLayout linearFifty;

  @NonNull
  public final LinearLayout linearFirst;

  @NonNull
  public final LinearLayout linearFour;

  @NonNull
  public final LinearLayout linearSecond;

  @NonNull
  public final LinearLayout linearThird;

  /**
   * SwitchCompat is the AppCompat switch widget; reading or setting its checked state is left to
   * the code that holds this binding.
   */
  @NonNull
  public final SwitchCompat switchAllowCombining;

  @NonNull
  public final SwitchCompat switchRoaming;

  /**
   * Each TextView field from here down is a plain label looked up by id in bind.
   */
  @NonNull
  public final TextView tvAccessPointTitle;

  @NonNull
  public final TextView tvAllowCombining;

  @NonNull
  public final TextView tvIdDeviceTitle;

  @NonNull
  public final TextView tvMinimumTransferPeriodTitle;

  @NonNull
  public final TextView tvPasswordTitle;

  @NonNull
  public final TextView tvPinCodeTitle;

  @NonNull
  public final TextView tvPort;

  @NonNull
  public final TextView tvRoaming;

  @NonNull
  public final TextView tvRotationAngleThresholdTitle;

  @NonNull
  public final TextView tvServerAccessPasswordTitle;

  @NonNull
  public final TextView tvServerAddress;

  @NonNull
  public final TextView tvSettingsGsmTitle;

  /**
   * Field and id are used exactly as they appear in the layout, so a rename must change both this
   * field and the id used in bind.
   */
  @NonNull
  public final TextView tvSettingsServerTittle;

  @NonNull
  public final TextView tvSettingsUpMessagingTitle;

  @NonNull
  public final TextView tvSpeedThresholdTitle;

  @NonNull
  public final TextView tvTimeSynchronizationServerTitle;

  @NonNull
  public final TextView tvTransferPeriodTitle;

  @NonNull
  public final TextView tvTransmissionPeriodTitle;

  @NonNull
  public final TextView tvUsernameTitle;

  /**
   * Private so that only bind can build an instance, after it has checked every view; arguments
   * are positional, so their order must match the call in bind exactly, or views of the same type
   * would silently be swapped.
   */
  private BleTdOnlineGpsSettingsFragmentBinding(@NonNull ConstraintLayout rootView,
      @NonNull View actionBarShadow, @NonNull TextView btnInstallGsmSettings,
      @NonNull TextView btnInstallMessagingUpSettings, @NonNull TextView btnInstallServerSettings,
      @NonNull CardView cardViewAdditionalFeatures, @NonNull CardView cardViewFifty,
      @NonNull CardView cardViewFour, @NonNull CardView cardViewSettingUpMessaging,
      @NonNull CardView cardViewSettingsGsm, @NonNull CardView cardViewSettingsServer,
      @NonNull CardView cardViewThird, @NonNull ViewActionbarBinding containerActionbar,
      @NonNull ViewPasswordControlForScreenBinding containerPasswordControl,
      @NonNull ViewPasswordControlForScreenBinding containerPinCodeControl,
      @NonNull ViewProgressBarBinding containerProgressBar,
      @NonNull ViewPasswordControlForScreenBinding containerServerAccessPasswordControl,
      @NonNull ViewTitleCheckSpinnerBinding containerTypeConnectionValue,
      @NonNull EditText etAccessPointValue, @NonNull EditText etIdDeviceValue,
      @NonNull EditText etMinimumTransferPeriodValue, @NonNull EditText etPortValue,
      @NonNull EditText etRotationAngleThresholdValue, @NonNull EditText etServerAddress,
      @NonNull EditText etSpeedThresholdValue, @NonNull EditText etTimeSynchronizationServerValue,
      @NonNull EditText etTransferPeriodValue, @NonNull EditText etTransmissionPeriodValue,
      @NonNull EditText etUsernameValue, @NonNull Group groupAdvertisingEncryption,
      @NonNull Group groupRoaming, @NonNull Guideline guideline10, @NonNull Guideline guideline90,
      @NonNull ImageView ivGsmSettings, @NonNull ImageView ivMessage, @NonNull ImageView ivServer,
      @NonNull LinearLayout linearFifty, @NonNull LinearLayout linearFirst,
      @NonNull LinearLayout linearFour, @NonNull LinearLayout linearSecond,
      @NonNull LinearLayout linearThird, @NonNull SwitchCompat switchAllowCombining,
      @NonNull SwitchCompat switchRoaming, @NonNull TextView tvAccessPointTitle,
      @NonNull TextView tvAllowCombining, @NonNull TextView tvIdDeviceTitle,
      @NonNull TextView tvMinimumTransferPeriodTitle, @NonNull TextView tvPasswordTitle,
      @NonNull TextView tvPinCodeTitle, @NonNull TextView tvPort, @NonNull TextView tvRoaming,
      @NonNull TextView tvRotationAngleThresholdTitle,
      @NonNull TextView tvServerAccessPasswordTitle, @NonNull TextView tvServerAddress,
      @NonNull TextView tvSettingsGsmTitle, @NonNull TextView tvSettingsServerTittle,
      @NonNull TextView tvSettingsUpMessagingTitle, @NonNull TextView tvSpeedThresholdTitle,
      @NonNull TextView tvTimeSynchronizationServerTitle, @NonNull TextView tvTransferPeriodTitle,
      @NonNull TextView tvTransmissionPeriodTitle, @NonNull TextView tvUsernameTitle) {
    // Straight copies with no checks; the non-null guarantee comes entirely from the lookups in
    // bind that run first.
    this.rootView = rootView;
    this.actionBarShadow = actionBarShadow;
    this.btnInstallGsmSettings = btnInstallGsmSettings;
    this.btnInstallMessagingUpSettings = btnInstallMessagingUpSettings;
    this.btnInstallServerSettings = btnInstallServerSettings;
    this.cardViewAdditionalFeatures = cardViewAdditionalFeatures;
    this.cardViewFifty = cardViewFifty;
    this.cardViewFour = cardViewFour;
    this.cardViewSettingUpMessaging = cardViewSettingUpMessaging;
    this.cardViewSettingsGsm = cardViewSettingsGsm;
    this.cardViewSettingsServer = cardViewSettingsServer;
    this.cardViewThird = cardViewThird;
    this.containerActionbar = containerActionbar;
    this.containerPasswordControl = containerPasswordControl;
    this.containerPinCodeControl = containerPinCodeControl;
    this.containerProgressBar = containerProgressBar;
    this.containerServerAccessPasswordControl = containerServerAccessPasswordControl;
    this.containerTypeConnectionValue = containerTypeConnectionValue;
    this.etAccessPointValue = etAccessPointValue;
    this.etIdDeviceValue = etIdDeviceValue;
    this.etMinimumTransferPeriodValue = etMinimumTransferPeriodValue;
    this.etPortValue = etPortValue;
    this.etRotationAngleThresholdValue = etRotationAngleThresholdValue;
    this.etServerAddress = etServerAddress;
    this.etSpeedThresholdValue = etSpeedThresholdValue;
    this.etTimeSynchronizationServerValue = etTimeSynchronizationServerValue;
    this.etTransferPeriodValue = etTransferPeriodValue;
    this.etTransmissionPeriodValue = etTransmissionPeriodValue;
    this.etUsernameValue = etUsernameValue;
    this.groupAdvertisingEncryption = groupAdvertisingEncryption;
    this.groupRoaming = groupRoaming;
    this.guideline10 = guideline10;
    this.guideline90 = guideline90;
    this.ivGsmSettings = ivGsmSettings;
    this.ivMessage = ivMessage;
    this.ivServer = ivServer;
    this.linearFifty = linearFifty;
    this.linearFirst = linearFirst;
    this.linearFour = linearFour;
    this.linearSecond = linearSecond;
    this.linearThird = linearThird;
    this.switchAllowCombining = switchAllowCombining;
    this.switchRoaming = switchRoaming;
    this.tvAccessPointTitle = tvAccessPointTitle;
    this.tvAllowCombining = tvAllowCombining;
    this.tvIdDeviceTitle = tvIdDeviceTitle;
    this.tvMinimumTransferPeriodTitle = tvMinimumTransferPeriodTitle;
    this.tvPasswordTitle = tvPasswordTitle;
    this.tvPinCodeTitle = tvPinCodeTitle;
    this.tvPort = tvPort;
    this.tvRoaming = tvRoaming;
    this.tvRotationAngleThresholdTitle = tvRotationAngleThresholdTitle;
    this.tvServerAccessPasswordTitle = tvServerAccessPasswordTitle;
    this.tvServerAddress = tvServerAddress;
    this.tvSettingsGsmTitle = tvSettingsGsmTitle;
    this.tvSettingsServerTittle = tvSettingsServerTittle;
    this.tvSettingsUpMessagingTitle = tvSettingsUpMessagingTitle;
    this.tvSpeedThresholdTitle = tvSpeedThresholdTitle;
    this.tvTimeSynchronizationServerTitle = tvTimeSynchronizationServerTitle;
    this.tvTransferPeriodTitle = tvTransferPeriodTitle;
    this.tvTransmissionPeriodTitle = tvTransmissionPeriodTitle;
    this.tvUsernameTitle = tvUsernameTitle;
  }

  /**
   * Narrows the ViewBinding return type from View to ConstraintLayout, which is safe because bind
   * already cast the root to that type.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Shorthand for the three-argument form with no parent and no attaching, so the new root is
   * returned detached and the caller must add it to a view tree.
   */
  @NonNull
  public static BleTdOnlineGpsSettingsFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * When attachToParent is true, parent must be non-null, because the root is added with
   * parent.addView; a null parent with false is accepted.
   */
  @NonNull
  public static BleTdOnlineGpsSettingsFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always passed as false: with a non-null parent the inflater still uses it to
    // build the root's layout params, but adding is done by hand just below so the returned View
    // is the layout root itself rather than the parent.
    View root = inflater.inflate(R.layout.ble_td_online_gps_settings_fragment, parent, false);
    // Adding happens before bind, so the views are already in the parent's tree during lookup; if
    // bind then throws, the root stays attached.
    if (attachToParent) {
      parent.addView(root);
    }
    // Shares every lookup and check with callers that already have an inflated root, for example a
    // view a fragment created some other way.
    return bind(root);
  }

  /**
   * Precondition: rootView must be the root of this layout and must be a ConstraintLayout; a
   * missing child fails with a NullPointerException naming its id, and a root of another type
   * fails later at the cast in the return.
   */
  @NonNull
  public static BleTdOnlineGpsSettingsFragmentBinding bind(@NonNull View rootView) {
    // Any missing required view breaks out to the error below with its id.
    int id;
    // Labeled block used as a single exit: any break skips the return and goes straight to the
    // error path after the block.
    missingId: {
      // Each step sets id first, then looks it up, so if the lookup yields null the id left in
      // place is the one that failed; writing id after the lookup would report the previous view
      // instead.
      id = R.id.action_bar_shadow;
      // Generic lookup returning the type of the variable it is assigned to; a view with the right
      // id but another class would fail with a ClassCastException here, not with the missing-view
      // message.
      View actionBarShadow = ViewBindings.findChildViewById(rootView, id);
      if (actionBarShadow == null) {
        break missingId;
      }

      id = R.id.btn_install_gsm_settings;
      TextView btnInstallGsmSettings = ViewBindings.findChildViewById(rootView, id);
      if (btnInstallGsmSettings == null) {
        break missingId;
      }

      id = R.id.btn_install_messaging_up_settings;
      TextView btnInstallMessagingUpSettings = ViewBindings.findChildViewById(rootView, id);
      if (btnInstallMessagingUpSettings == null) {
        break missingId;
      }

      id = R.id.btn_install_server_settings;
      TextView btnInstallServerSettings = ViewBindings.findChildViewById(rootView, id);
      if (btnInstallServerSettings == null) {
        break missingId;
      }

      id = R.id.card_view_additional_features;
      CardView cardViewAdditionalFeatures = ViewBindings.findChildViewById(rootView, id);
      if (cardViewAdditionalFeatures == null) {
        break missingId;
      }

      id = R.id.card_view_fifty;
      CardView cardViewFifty = ViewBindings.findChildViewById(rootView, id);
      if (cardViewFifty == null) {
        break missingId;
      }

      id = R.id.card_view_four;
      CardView cardViewFour = ViewBindings.findChildViewById(rootView, id);
      if (cardViewFour == null) {
        break missingId;
      }

      id = R.id.card_view_setting_up_messaging;
      CardView cardViewSettingUpMessaging = ViewBindings.findChildViewById(rootView, id);
      if (cardViewSettingUpMessaging == null) {
        break missingId;
      }

      id = R.id.card_view_settings_gsm;
      CardView cardViewSettingsGsm = ViewBindings.findChildViewById(rootView, id);
      if (cardViewSettingsGsm == null) {
        break missingId;
      }

      id = R.id.card_view_settings_server;
      CardView cardViewSettingsServer = ViewBindings.findChildViewById(rootView, id);
      if (cardViewSettingsServer == null) {
        break missingId;
      }

      id = R.id.card_view_third;
      CardView cardViewThird = ViewBindings.findChildViewById(rootView, id);
      if (cardViewThird == null) {
        break missingId;
      }

      // Included layouts are first found as plain Views by their container id, then wrapped by
      // their own binding class.
      id = R.id.container_actionbar;
      View containerActionbar = ViewBindings.findChildViewById(rootView, id);
      if (containerActionbar == null) {
        break missingId;
      }
      // Runs the nested layout's own bind on the included root; a child missing inside it throws
      // from that call with its own message, before the remaining lookups here run.
      ViewActionbarBinding binding_containerActionbar = ViewActionbarBinding.bind(containerActionbar);

      id = R.id.container_password_control;
      View containerPasswordControl = ViewBindings.findChildViewById(rootView, id);
      if (containerPasswordControl == null) {
        break missingId;
      }
      // Same binding class as the two other password containers; each call builds a separate
      // object over a different included root.
      ViewPasswordControlForScreenBinding binding_containerPasswordControl = ViewPasswordControlForScreenBinding.bind(containerPasswordControl);

      id = R.id.container_pin_code_control;
      View containerPinCodeControl = ViewBindings.findChildViewById(rootView, id);
      if (containerPinCodeControl == null) {
        break missingId;
      }
      ViewPasswordControlForScreenBinding binding_containerPinCodeControl = ViewPasswordControlForScreenBinding.bind(containerPinCodeControl);

      id = R.id.container_progress_bar;
      View containerProgressBar = ViewBindings.findChildViewById(rootView, id);
      if (containerProgressBar == null) {
        break missingId;
      }
      ViewProgressBarBinding binding_containerProgressBar = ViewProgressBarBinding.bind(containerProgressBar);

      id = R.id.container_server_access_password_control;
      View containerServerAccessPasswordControl = ViewBindings.findChildViewById(rootView, id);
      if (containerServerAccessPasswordControl == null) {
        break missingId;
      }
      ViewPasswordControlForScreenBinding binding_containerServerAccessPasswordControl = ViewPasswordControlForScreenBinding.bind(containerServerAccessPasswordControl);

      id = R.id.container_type_connection_value;
      View containerTypeConnectionValue = ViewBindings.findChildViewById(rootView, id);
      if (containerTypeConnectionValue == null) {
        break missingId;
      }
      // Last nested binding; everything after this point is a direct lookup of a single view.
      ViewTitleCheckSpinnerBinding binding_containerTypeConnectionValue = ViewTitleCheckSpinnerBinding.bind(containerTypeConnectionValue);

      id = R.id.et_access_point_value;
      EditText etAccessPointValue = ViewBindings.findChildViewById(rootView, id);
      if (etAccessPointValue == null) {
        break missingId;
      }

      id = R.id.et_id_device_value;
      EditText etIdDeviceValue = ViewBindings.findChildViewById(rootView, id);
      if (etIdDeviceValue == null) {
        break missingId;
      }

      id = R.id.et_minimum_transfer_period_value;
      EditText etMinimumTransferPeriodValue = ViewBindings.findChildViewById(rootView, id);
      if (etMinimumTransferPeriodValue == null) {
        break missingId;
      }

      id = R.id.et_port_value;
      EditText etPortValue = ViewBindings.findChildViewById(rootView, id);
      if (etPortValue == null) {
        break missingId;
      }

      id = R.id.et_rotation_angle_threshold_value;
      EditText etRotationAngleThresholdValue = ViewBindings.findChildViewById(rootView, id);
      if (etRotationAngleThresholdValue == null) {
        break missingId;
      }

      id = R.id.et_server_address;
      EditText etServerAddress = ViewBindings.findChildViewById(rootView, id);
      if (etServerAddress == null) {
        break missingId;
      }

      id = R.id.et_speed_threshold_value;
      EditText etSpeedThresholdValue = ViewBindings.findChildViewById(rootView, id);
      if (etSpeedThresholdValue == null) {
        break missingId;
      }

      id = R.id.et_time_synchronization_server_value;
      EditText etTimeSynchronizationServerValue = ViewBindings.findChildViewById(rootView, id);
      if (etTimeSynchronizationServerValue == null) {
        break missingId;
      }

      id = R.id.et_transfer_period_value;
      EditText etTransferPeriodValue = ViewBindings.findChildViewById(rootView, id);
      if (etTransferPeriodValue == null) {
        break missingId;
      }

      id = R.id.et_transmission_period_value;
      EditText etTransmissionPeriodValue = ViewBindings.findChildViewById(rootView, id);
      if (etTransmissionPeriodValue == null) {
        break missingId;
      }

      id = R.id.et_username_value;
      EditText etUsernameValue = ViewBindings.findChildViewById(rootView, id);
      if (etUsernameValue == null) {
        break missingId;
      }

      // The id name is used exactly as declared in the resources, trailing underscore included,
      // since it has to match the layout's id.
      id = R.id.group_advertising_encryption_;
      Group groupAdvertisingEncryption = ViewBindings.findChildViewById(rootView, id);
      if (groupAdvertisingEncryption == null) {
        break missingId;
      }

      id = R.id.group_roaming;
      Group groupRoaming = ViewBindings.findChildViewById(rootView, id);
      if (groupRoaming == null) {
        break missingId;
      }

      // Guidelines are checked like visible widgets; removing one from the layout makes bind throw
      // unless this step and its constructor argument go too.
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

      id = R.id.iv_gsm_settings;
      ImageView ivGsmSettings = ViewBindings.findChildViewById(rootView, id);
      if (ivGsmSettings == null) {
        break missingId;
      }

      id = R.id.iv_message;
      ImageView ivMessage = ViewBindings.findChildViewById(rootView, id);
      if (ivMessage == null) {
        break missingId;
      }

      id = R.id.iv_server;
      ImageView ivServer = ViewBindings.findChildViewById(rootView, id);
      if (ivServer == null) {
        break missingId;
      }

      id = R.id.linear_fifty;
      LinearLayout linearFifty = ViewBindings.findChildViewById(rootView, id);
      if (linearFifty == null) {
        break missingId;
      }

      id = R.id.linear_first;
      LinearLayout linearFirst = ViewBindings.findChildViewById(rootView, id);
      if (linearFirst == null) {
        break missingId;
      }

      id = R.id.linear_four;
      LinearLayout linearFour = ViewBindings.findChildViewById(rootView, id);
      if (linearFour == null) {
        break missingId;
      }

      id = R.id.linear_second;
      LinearLayout linearSecond = ViewBindings.findChildViewById(rootView, id);
      if (linearSecond == null) {
        break missingId;
      }

      id = R.id.linear_third;
      LinearLayout linearThird = ViewBindings.findChildViewById(rootView, id);
      if (linearThird == null) {
        break missingId;
      }

      // Lookups follow alphabetical order of the ids, so in a layout missing several views the
      // error reports the first of them in this order, not the first in the XML.
      id = R.id.switch_allow_combining;
      SwitchCompat switchAllowCombining = ViewBindings.findChildViewById(rootView, id);
      if (switchAllowCombining == null) {
        break missingId;
      }

      id = R.id.switch_roaming;
      SwitchCompat switchRoaming = ViewBindings.findChildViewById(rootView, id);
      if (switchRoaming == null) {
        break missingId;
      }

      id = R.id.tv_access_point_title;
      TextView tvAccessPointTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvAccessPointTitle == null) {
        break missingId;
      }

      id = R.id.tv_allow_combining;
      TextView tvAllowCombining = ViewBindings.findChildViewById(rootView, id);
      if (tvAllowCombining == null) {
        break missingId;
      }

      id = R.id.tv_id_device_title;
      TextView tvIdDeviceTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvIdDeviceTitle == null) {
        break missingId;
      }

      id = R.id.tv_minimum_transfer_period_title;
      TextView tvMinimumTransferPeriodTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvMinimumTransferPeriodTitle == null) {
        break missingId;
      }

      id = R.id.tv_password_title;
      TextView tvPasswordTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvPasswordTitle == null) {
        break missingId;
      }

      id = R.id.tv_pin_code_title;
      TextView tvPinCodeTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvPinCodeTitle == null) {
        break missingId;
      }

      id = R.id.tv_port;
      TextView tvPort = ViewBindings.findChildViewById(rootView, id);
      if (tvPort == null) {
        break missingId;
      }

      id = R.id.tv_roaming;
      TextView tvRoaming = ViewBindings.findChildViewById(rootView, id);
      if (tvRoaming == null) {
        break missingId;
      }

      id = R.id.tv_rotation_angle_threshold_title;
      TextView tvRotationAngleThresholdTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvRotationAngleThresholdTitle == null) {
        break missingId;
      }

      id = R.id.tv_server_access_password_title;
      TextView tvServerAccessPasswordTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvServerAccessPasswordTitle == null) {
        break missingId;
      }

      id = R.id.tv_server_address;
      TextView tvServerAddress = ViewBindings.findChildViewById(rootView, id);
      if (tvServerAddress == null) {
        break missingId;
      }

      id = R.id.tv_settings_gsm_title;
      TextView tvSettingsGsmTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvSettingsGsmTitle == null) {
        break missingId;
      }

      // Id taken as spelled in resources; the field name mirrors it, so renaming only one side
      // breaks the build.
      id = R.id.tv_settings_server_tittle;
      TextView tvSettingsServerTittle = ViewBindings.findChildViewById(rootView, id);
      if (tvSettingsServerTittle == null) {
        break missingId;
      }

      id = R.id.tv_settings_up_messaging_title;
      TextView tvSettingsUpMessagingTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvSettingsUpMessagingTitle == null) {
        break missingId;
      }

      id = R.id.tv_speed_threshold_title;
      TextView tvSpeedThresholdTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvSpeedThresholdTitle == null) {
        break missingId;
      }

      id = R.id.tv_time_synchronization_server_title;
      TextView tvTimeSynchronizationServerTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTimeSynchronizationServerTitle == null) {
        break missingId;
      }

      id = R.id.tv_transfer_period_title;
      TextView tvTransferPeriodTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTransferPeriodTitle == null) {
        break missingId;
      }

      id = R.id.tv_transmission_period_title;
      TextView tvTransmissionPeriodTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTransmissionPeriodTitle == null) {
        break missingId;
      }

      // Final lookup; reaching the line after this check means every required view and nested
      // binding was found.
      id = R.id.tv_username_title;
      TextView tvUsernameTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvUsernameTitle == null) {
        break missingId;
      }

      // The cast is the only type check on the root; a root that is not a ConstraintLayout throws
      // ClassCastException here after all child lookups have passed. Arguments follow the
      // constructor's parameter order one for one.
      return new BleTdOnlineGpsSettingsFragmentBinding((ConstraintLayout) rootView, actionBarShadow,
          btnInstallGsmSettings, btnInstallMessagingUpSettings, btnInstallServerSettings,
          cardViewAdditionalFeatures, cardViewFifty, cardViewFour, cardViewSettingUpMessaging,
          cardViewSettingsGsm, cardViewSettingsServer, cardViewThird, binding_containerActionbar,
          binding_containerPasswordControl, binding_containerPinCodeControl,
          binding_containerProgressBar, binding_containerServerAccessPasswordControl,
          binding_containerTypeConnectionValue, etAccessPointValue, etIdDeviceValue,
          etMinimumTransferPeriodValue, etPortValue, etRotationAngleThresholdValue, etServerAddress,
          etSpeedThresholdValue, etTimeSynchronizationServerValue, etTransferPeriodValue,
          etTransmissionPeriodValue, etUsernameValue, groupAdvertisingEncryption, groupRoaming,
          guideline10, guideline90, ivGsmSettings, ivMessage, ivServer, linearFifty, linearFirst,
          linearFour, linearSecond, linearThird, switchAllowCombining, switchRoaming,
          tvAccessPointTitle, tvAllowCombining, tvIdDeviceTitle, tvMinimumTransferPeriodTitle,
          tvPasswordTitle, tvPinCodeTitle, tvPort, tvRoaming, tvRotationAngleThresholdTitle,
          tvServerAccessPasswordTitle, tvServerAddress, tvSettingsGsmTitle, tvSettingsServerTittle,
          tvSettingsUpMessagingTitle, tvSpeedThresholdTitle, tvTimeSynchronizationServerTitle,
          tvTransferPeriodTitle, tvTransmissionPeriodTitle, tvUsernameTitle);
    }
    // Only reached through a break, so id holds the failed lookup; for example, if et_port_value
    // were absent, id would still hold R.id.et_port_value and getResourceName would give a name of
    // the form package:id/et_port_value. An id unknown to these resources would make
    // getResourceName throw Resources.NotFoundException instead.
    String missingId = rootView.getResources().getResourceName(id);
    // Thrown as a NullPointerException rather than returning null, so callers never receive a
    // partly filled binding; the message names the view that the layout lacks.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
