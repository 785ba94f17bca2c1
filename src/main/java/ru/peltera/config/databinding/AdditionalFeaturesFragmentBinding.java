/*
 * Gives typed access to the views of the additional_features_fragment layout, so callers use
 * fields instead of repeated id lookups. `inflate` builds the view tree and passes it to `bind`.
 * `bind` looks up each id under the root, throws at the first required view that is missing, and
 * otherwise hands every result to the private constructor. Nested layouts come back as their own
 * binding objects, built by those classes' `bind`. A field marked Nullable may be null when its
 * view is absent; one marked NonNull has been null-checked in `bind` before construction.
 */
package ru.peltera.config.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.SwitchCompat;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.Barrier;
import androidx.constraintlayout.widget.Group;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ru.peltera.config.R;

/**
 * Holds one final reference per view and never changes after construction. Since the constructor
 * is private, every instance comes from `bind` and has passed its required-view checks.
 */
public final class AdditionalFeaturesFragmentBinding implements ViewBinding {
  /**
   * The layout's root. `bind` casts the root view to FrameLayout, so a root of any other type
   * makes `bind` throw ClassCastException before an instance exists.
   */
  @NonNull
  private final FrameLayout rootView;

  /**
   * Optional constraint barrier, left null when the layout in use has no view with this id.
   */
  @Nullable
  public final Barrier barrierBtnReboot;

  @Nullable
  public final Barrier barrierFullAndEmpty;

  /**
   * Typed as plain View rather than TextView, so callers get only View methods such as listeners
   * and visibility unless they cast. `bind` requires it to be present.
   */
  @NonNull
  public final View btnConversionToLitres;

  @Nullable
  public final TextView btnDeletePassword;

  @Nullable
  public final TextView btnEnterPassword;

  @Nullable
  public final TextView btnFastTarirovkaMode;

  /**
   * Required: `bind` throws if this id is missing, so callers can use it without a null check.
   */
  @NonNull
  public final TextView btnInstallConfiguration;

  @Nullable
  public final TextView btnInstallPassword;

  @Nullable
  public final TextView btnInstallRs485Configuration;

  @Nullable
  public final TextView btnRebootSensor;

  @Nullable
  public final TextView btnSynchronizedTime;

  @Nullable
  public final CardView cardViewFour;

  @Nullable
  public final CardView cardViewSecond;

  @Nullable
  public final CardView cardViewThird;

  /**
   * A nested binding rather than a View. `bind` found the view under container_actionbar and
   * passed it to ViewActionbarBinding.bind; its children are reached through this object.
   */
  @NonNull
  public final ViewActionbarBinding containerActionbar;

  /**
   * Baudrate and parity-bit containers share the same binding type. Each is null when its id is
   * absent, because `bind` calls the nested `bind` only on a view it actually found.
   */
  @Nullable
  public final ViewTitleCheckSpinnerBinding containerBaudrate;

  @Nullable
  public final ViewTitleCheckSpinnerBinding containerParityBit;

  /**
   * Null when container_password_control is absent; callers must check before reaching the nested
   * password views.
   */
  @Nullable
  public final ViewPasswordControlForScreenBinding containerPasswordControl;

  /**
   * Required nested binding, built only after the container view passed its null check.
   */
  @NonNull
  public final ViewProgressBarBinding containerProgressBar;

  /**
   * The three dividers are all optional and looked up without checks, so any of them may be null.
   */
  @Nullable
  public final View divider;

  @Nullable
  public final View divider2;

  @Nullable
  public final View divider3;

  /**
   * Both new-value fields are required, unlike the current-value texts tvCurrentEmpty and
   * tvCurrentFull, which may be null.
   */
  @NonNull
  public final EditText etNewEmptyValue;

  @NonNull
  public final EditText etNewFullValue;

  /**
   * ConstraintLayout Group: changing its visibility applies to every view it references, so one
   * call shows or hides them all.
   */
  @NonNull
  public final Group groupAdvertisingEncryption;

  @NonNull
  public final ImageView ivAdvertisingEncryptionQuestion;

  /**
   * Optional image; null when the layout in use does not declare iv_arrows_right.
   */
  @Nullable
  public final ImageView ivArrowsRight;

  @Nullable
  public final ImageView ivRecountLitres;

  /**
   * The four LinearLayout containers are all optional and may each be null independently.
   */
  @Nullable
  public final LinearLayout linearFifth;

  @Nullable
  public final LinearLayout linearFour;

  @Nullable
  public final LinearLayout linearSecond;

  @Nullable
  public final LinearLayout linearThird;

  /**
   * Required switch; `bind` throws if switch_advertising_encryption is missing.
   */
  @NonNull
  public final SwitchCompat switchAdvertisingEncryption;

  @NonNull
  public final SwitchCompat switchOffThermalCompensation;

  @NonNull
  public final TextView tvAdvertisingEncryption;

  @NonNull
  public final TextView tvConfigurationUnitTitle;

  /**
   * Optional title text; may be null even though btnConversionToLitres is guaranteed present.
   */
  @Nullable
  public final TextView tvConversionToLitresTitle;

  @Nullable
  public final TextView tvCurrentEmpty;

  @Nullable
  public final TextView tvCurrentFull;

  @NonNull
  public final TextView tvEmptyTitle;

  @NonNull
  public final TextView tvFullTitle;

  @NonNull
  public final TextView tvOffThermalCompensation;

  /**
   * The password and RS485 titles are optional and need null checks before use.
   */
  @Nullable
  public final TextView tvPasswordUnitTitle;

  @Nullable
  public final TextView tvRs485Title;

  /**
   * Two optional guidelines; the three required ones below are named vertival, and those names
   * match their ids in `bind`.
   */
  @Nullable
  public final Guideline verticalGuide50;

  @Nullable
  public final Guideline verticalGuideCenter;

  @NonNull
  public final Guideline vertivalGuide10;

  @NonNull
  public final Guideline vertivalGuide80;

  @NonNull
  public final Guideline vertivalGuide90;

  /**
   * Stores each argument as given and checks nothing. The NonNull guarantees come from `bind`,
   * which calls this only after every required lookup succeeded.
   */
  private AdditionalFeaturesFragmentBinding(@NonNull FrameLayout rootView,
      @Nullable Barrier barrierBtnReboot, @Nullable Barrier barrierFullAndEmpty,
      @NonNull View btnConversionToLitres, @Nullable TextView btnDeletePassword,
      @Nullable TextView btnEnterPassword, @Nullable TextView btnFastTarirovkaMode,
      @NonNull TextView btnInstallConfiguration, @Nullable TextView btnInstallPassword,
      @Nullable TextView btnInstallRs485Configuration, @Nullable TextView btnRebootSensor,
      @Nullable TextView btnSynchronizedTime, @Nullable CardView cardViewFour,
      @Nullable CardView cardViewSecond, @Nullable CardView cardViewThird,
      @NonNull ViewActionbarBinding containerActionbar,
      @Nullable ViewTitleCheckSpinnerBinding containerBaudrate,
      @Nullable ViewTitleCheckSpinnerBinding containerParityBit,
      @Nullable ViewPasswordControlForScreenBinding containerPasswordControl,
      @NonNull ViewProgressBarBinding containerProgressBar, @Nullable View divider,
      @Nullable View divider2, @Nullable View divider3, @NonNull EditText etNewEmptyValue,
      @NonNull EditText etNewFullValue, @NonNull Group groupAdvertisingEncryption,
      @NonNull ImageView ivAdvertisingEncryptionQuestion, @Nullable ImageView ivArrowsRight,
      @Nullable ImageView ivRecountLitres, @Nullable LinearLayout linearFifth,
      @Nullable LinearLayout linearFour, @Nullable LinearLayout linearSecond,
      @Nullable LinearLayout linearThird, @NonNull SwitchCompat switchAdvertisingEncryption,
      @NonNull SwitchCompat switchOffThermalCompensation,
      @NonNull TextView tvAdvertisingEncryption, @NonNull TextView tvConfigurationUnitTitle,
      @Nullable TextView tvConversionToLitresTitle, @Nullable TextView tvCurrentEmpty,
      @Nullable TextView tvCurrentFull, @NonNull TextView tvEmptyTitle,
      @NonNull TextView tvFullTitle, @NonNull TextView tvOffThermalCompensation,
      @Nullable TextView tvPasswordUnitTitle, @Nullable TextView tvRs485Title,
      @Nullable Guideline verticalGuide50, @Nullable Guideline verticalGuideCenter,
      @NonNull Guideline vertivalGuide10, @NonNull Guideline vertivalGuide80,
      @NonNull Guideline vertivalGuide90) {
    this.rootView = rootView;
    this.barrierBtnReboot = barrierBtnReboot;
    this.barrierFullAndEmpty = barrierFullAndEmpty;
    this.btnConversionToLitres = btnConversionToLitres;
    this.btnDeletePassword = btnDeletePassword;
    this.btnEnterPassword = btnEnterPassword;
    this.btnFastTarirovkaMode = btnFastTarirovkaMode;
    this.btnInstallConfiguration = btnInstallConfiguration;
    this.btnInstallPassword = btnInstallPassword;
    this.btnInstallRs485Configuration = btnInstallRs485Configuration;
    this.btnRebootSensor = btnRebootSensor;
    this.btnSynchronizedTime = btnSynchronizedTime;
    this.cardViewFour = cardViewFour;
    this.cardViewSecond = cardViewSecond;
    this.cardViewThird = cardViewThird;
    this.containerActionbar = containerActionbar;
    this.containerBaudrate = containerBaudrate;
    this.containerParityBit = containerParityBit;
    this.containerPasswordControl = containerPasswordControl;
    this.containerProgressBar = containerProgressBar;
    this.divider = divider;
    this.divider2 = divider2;
    this.divider3 = divider3;
    this.etNewEmptyValue = etNewEmptyValue;
    this.etNewFullValue = etNewFullValue;
    this.groupAdvertisingEncryption = groupAdvertisingEncryption;
    this.ivAdvertisingEncryptionQuestion = ivAdvertisingEncryptionQuestion;
    this.ivArrowsRight = ivArrowsRight;
    this.ivRecountLitres = ivRecountLitres;
    this.linearFifth = linearFifth;
    this.linearFour = linearFour;
    this.linearSecond = linearSecond;
    this.linearThird = linearThird;
    this.switchAdvertisingEncryption = switchAdvertisingEncryption;
    this.switchOffThermalCompensation = switchOffThermalCompensation;
    this.tvAdvertisingEncryption = tvAdvertisingEncryption;
    this.tvConfigurationUnitTitle = tvConfigurationUnitTitle;
    this.tvConversionToLitresTitle = tvConversionToLitresTitle;
    this.tvCurrentEmpty = tvCurrentEmpty;
    this.tvCurrentFull = tvCurrentFull;
    this.tvEmptyTitle = tvEmptyTitle;
    this.tvFullTitle = tvFullTitle;
    this.tvOffThermalCompensation = tvOffThermalCompensation;
    this.tvPasswordUnitTitle = tvPasswordUnitTitle;
    this.tvRs485Title = tvRs485Title;
    this.verticalGuide50 = verticalGuide50;
    this.verticalGuideCenter = verticalGuideCenter;
    this.vertivalGuide10 = vertivalGuide10;
    this.vertivalGuide80 = vertivalGuide80;
    this.vertivalGuide90 = vertivalGuide90;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AdditionalFeaturesFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AdditionalFeaturesFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always passes false to the inflater, so the call returns the layout root rather than the
    // parent; `bind` needs that root. The parent still shapes the root's LayoutParams.
    View root = inflater.inflate(R.layout.additional_features_fragment, parent, false);
    // Precondition: attachToParent true with a null parent throws NullPointerException at addView.
    if (attachToParent) {
      parent.addView(root);
    }
    // Binding happens after attaching, so a missing required view throws while the root is already
    // in the parent.
    return bind(root);
  }

  @NonNull
  public static AdditionalFeaturesFragmentBinding bind(@NonNull View rootView) {
    // Optional views may be absent in some layout variants; a missing required view
    // leaves the loop with its id for the error message.
    int id;
    // Each lookup first writes its id into `id`, so `id` always names the latest search. Optional
    // lookups overwrite it too but never break, so after a break it names the required view that
    // was not found.
    missingId: {
      id = R.id.barrier_btn_reboot;
      // Searches the descendants of rootView. The result is cast to the declared type, so a view
      // with this id but another class throws ClassCastException rather than coming back null.
      Barrier barrierBtnReboot = ViewBindings.findChildViewById(rootView, id);

      id = R.id.barrier_full_and_empty;
      Barrier barrierFullAndEmpty = ViewBindings.findChildViewById(rootView, id);

      id = R.id.btn_conversion_to_litres;
      View btnConversionToLitres = ViewBindings.findChildViewById(rootView, id);
      // Example: if btn_conversion_to_litres is absent, the break leaves `id` at that resource,
      // and the thrown message names btn_conversion_to_litres.
      if (btnConversionToLitres == null) {
        break missingId;
      }

      id = R.id.btn_delete_password;
      TextView btnDeletePassword = ViewBindings.findChildViewById(rootView, id);

      id = R.id.btn_enter_password;
      TextView btnEnterPassword = ViewBindings.findChildViewById(rootView, id);

      id = R.id.btn_fast_tarirovka_mode;
      TextView btnFastTarirovkaMode = ViewBindings.findChildViewById(rootView, id);

      id = R.id.btn_install_configuration;
      TextView btnInstallConfiguration = ViewBindings.findChildViewById(rootView, id);
      if (btnInstallConfiguration == null) {
        break missingId;
      }

      id = R.id.btn_install_password;
      TextView btnInstallPassword = ViewBindings.findChildViewById(rootView, id);

      id = R.id.btn_install_rs485_configuration;
      TextView btnInstallRs485Configuration = ViewBindings.findChildViewById(rootView, id);

      id = R.id.btn_reboot_sensor;
      TextView btnRebootSensor = ViewBindings.findChildViewById(rootView, id);

      id = R.id.btn_synchronized_time;
      TextView btnSynchronizedTime = ViewBindings.findChildViewById(rootView, id);

      id = R.id.card_view_four;
      CardView cardViewFour = ViewBindings.findChildViewById(rootView, id);

      id = R.id.card_view_second;
      CardView cardViewSecond = ViewBindings.findChildViewById(rootView, id);

      id = R.id.card_view_third;
      CardView cardViewThird = ViewBindings.findChildViewById(rootView, id);

      id = R.id.container_actionbar;
      View containerActionbar = ViewBindings.findChildViewById(rootView, id);
      if (containerActionbar == null) {
        break missingId;
      }
      // Nested binding is built only after the null check, so ViewActionbarBinding.bind never
      // receives null here.
      ViewActionbarBinding binding_containerActionbar = ViewActionbarBinding.bind(containerActionbar);

      id = R.id.container_baudrate;
      View containerBaudrate = ViewBindings.findChildViewById(rootView, id);
      ViewTitleCheckSpinnerBinding binding_containerBaudrate;
      // The nested `bind` runs only when the container exists; otherwise the field stays null
      // instead of failing.
      if (containerBaudrate != null) {
        binding_containerBaudrate = ViewTitleCheckSpinnerBinding.bind(containerBaudrate);
      } else {
        binding_containerBaudrate = null;
      }

      id = R.id.container_parity_bit;
      View containerParityBit = ViewBindings.findChildViewById(rootView, id);
      ViewTitleCheckSpinnerBinding binding_containerParityBit;
      // Same pattern as the baudrate container: the nested `bind` runs only on a found view.
      if (containerParityBit != null) {
        binding_containerParityBit = ViewTitleCheckSpinnerBinding.bind(containerParityBit);
      } else {
        binding_containerParityBit = null;
      }

      id = R.id.container_password_control;
      View containerPasswordControl = ViewBindings.findChildViewById(rootView, id);
      ViewPasswordControlForScreenBinding binding_containerPasswordControl;
      // The password control binding stays null when its container is absent.
      if (containerPasswordControl != null) {
        binding_containerPasswordControl = ViewPasswordControlForScreenBinding.bind(containerPasswordControl);
      } else {
        binding_containerPasswordControl = null;
      }

      id = R.id.container_progress_bar;
      View containerProgressBar = ViewBindings.findChildViewById(rootView, id);
      // Checked before the nested `bind` call, since that call receives the found view directly.
      if (containerProgressBar == null) {
        break missingId;
      }
      ViewProgressBarBinding binding_containerProgressBar = ViewProgressBarBinding.bind(containerProgressBar);

      id = R.id.divider;
      // The three divider lookups share one stretch with no checks, and each may end up null.
      View divider = ViewBindings.findChildViewById(rootView, id);
      View divider2;
      View divider3;
      id = R.id.divider2;
      divider2 = ViewBindings.findChildViewById(rootView, id);
      id = R.id.divider3;
      divider3 = ViewBindings.findChildViewById(rootView, id);
      id = R.id.et_new_empty_value;
      EditText etNewEmptyValue = ViewBindings.findChildViewById(rootView, id);
      // First of the two required edit fields; a miss skips every later lookup and goes straight
      // to the throw.
      if (etNewEmptyValue == null) {
        break missingId;
      }

      id = R.id.et_new_full_value;
      EditText etNewFullValue = ViewBindings.findChildViewById(rootView, id);
      if (etNewFullValue == null) {
        break missingId;
      }

      id = R.id.group_advertising_encryption;
      Group groupAdvertisingEncryption = ViewBindings.findChildViewById(rootView, id);
      // Required Group; without it the instance would offer no handle for showing or hiding the
      // referenced views.
      if (groupAdvertisingEncryption == null) {
        break missingId;
      }

      id = R.id.iv_advertising_encryption_question;
      ImageView ivAdvertisingEncryptionQuestion = ViewBindings.findChildViewById(rootView, id);
      if (ivAdvertisingEncryptionQuestion == null) {
        break missingId;
      }

      id = R.id.iv_arrows_right;
      ImageView ivArrowsRight = ViewBindings.findChildViewById(rootView, id);

      id = R.id.iv_recount_litres;
      ImageView ivRecountLitres = ViewBindings.findChildViewById(rootView, id);

      id = R.id.linear_fifth;
      // The linear container lookups have no checks, so layouts lacking any of them still bind.
      LinearLayout linearFifth = ViewBindings.findChildViewById(rootView, id);

      LinearLayout linearFour;
      LinearLayout linearSecond;
      LinearLayout linearThird;
      id = R.id.linear_four;
      linearFour = ViewBindings.findChildViewById(rootView, id);
      id = R.id.linear_second;
      linearSecond = ViewBindings.findChildViewById(rootView, id);
      id = R.id.linear_third;
      linearThird = ViewBindings.findChildViewById(rootView, id);
      id = R.id.switch_advertising_encryption;
      SwitchCompat switchAdvertisingEncryption = ViewBindings.findChildViewById(rootView, id);
      // A missing switch_advertising_encryption throws even when the related Group and text were
      // found earlier.
      if (switchAdvertisingEncryption == null) {
        break missingId;
      }

      id = R.id.switch_off_thermal_compensation;
      SwitchCompat switchOffThermalCompensation = ViewBindings.findChildViewById(rootView, id);
      if (switchOffThermalCompensation == null) {
        break missingId;
      }

      id = R.id.tv_advertising_encryption;
      TextView tvAdvertisingEncryption = ViewBindings.findChildViewById(rootView, id);
      if (tvAdvertisingEncryption == null) {
        break missingId;
      }

      id = R.id.tv_configuration_unit_title;
      TextView tvConfigurationUnitTitle = ViewBindings.findChildViewById(rootView, id);
      // Required title; lookups run in field order, so the first missing required id is the one
      // reported.
      if (tvConfigurationUnitTitle == null) {
        break missingId;
      }

      id = R.id.tv_conversion_to_litres_title;
      // These three text lookups are optional and may each be null.
      TextView tvConversionToLitresTitle = ViewBindings.findChildViewById(rootView, id);

      id = R.id.tv_current_empty;
      TextView tvCurrentEmpty = ViewBindings.findChildViewById(rootView, id);

      id = R.id.tv_current_full;
      TextView tvCurrentFull = ViewBindings.findChildViewById(rootView, id);

      id = R.id.tv_empty_title;
      TextView tvEmptyTitle = ViewBindings.findChildViewById(rootView, id);
      // The empty and full titles are checked one after the other; if both are missing, only
      // tv_empty_title is reported.
      if (tvEmptyTitle == null) {
        break missingId;
      }

      id = R.id.tv_full_title;
      TextView tvFullTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvFullTitle == null) {
        break missingId;
      }

      id = R.id.tv_off_thermal_compensation;
      TextView tvOffThermalCompensation = ViewBindings.findChildViewById(rootView, id);
      if (tvOffThermalCompensation == null) {
        break missingId;
      }

      TextView tvPasswordUnitTitle;
      id = R.id.tv_password_unit_title;
      // Optional; null when tv_password_unit_title does not exist in the layout in use.
      tvPasswordUnitTitle = ViewBindings.findChildViewById(rootView, id);
      id = R.id.tv_rs485_title;
      TextView tvRs485Title = ViewBindings.findChildViewById(rootView, id);

      id = R.id.vertical_guide_50;
      // Both vertical guides here are optional, unlike the vertival guides that follow.
      Guideline verticalGuide50 = ViewBindings.findChildViewById(rootView, id);

      id = R.id.vertical_guide_center;
      Guideline verticalGuideCenter = ViewBindings.findChildViewById(rootView, id);

      id = R.id.vertival_guide_10;
      Guideline vertivalGuide10 = ViewBindings.findChildViewById(rootView, id);
      // The vertival guides are the last required checks; passing them means the constructor call
      // below is reached.
      if (vertivalGuide10 == null) {
        break missingId;
      }

      id = R.id.vertival_guide_80;
      Guideline vertivalGuide80 = ViewBindings.findChildViewById(rootView, id);
      if (vertivalGuide80 == null) {
        break missingId;
      }

      id = R.id.vertival_guide_90;
      Guideline vertivalGuide90 = ViewBindings.findChildViewById(rootView, id);
      if (vertivalGuide90 == null) {
        break missingId;
      }

      // Reached only when no break fired, so every required local is non-null. The cast enforces
      // the FrameLayout root.
      return new AdditionalFeaturesFragmentBinding((FrameLayout) rootView, barrierBtnReboot,
          barrierFullAndEmpty, btnConversionToLitres, btnDeletePassword, btnEnterPassword,
          btnFastTarirovkaMode, btnInstallConfiguration, btnInstallPassword,
          btnInstallRs485Configuration, btnRebootSensor, btnSynchronizedTime, cardViewFour,
          cardViewSecond, cardViewThird, binding_containerActionbar, binding_containerBaudrate,
          binding_containerParityBit, binding_containerPasswordControl, binding_containerProgressBar,
          divider, divider2, divider3, etNewEmptyValue, etNewFullValue, groupAdvertisingEncryption,
          ivAdvertisingEncryptionQuestion, ivArrowsRight, ivRecountLitres, linearFifth, linearFour,
          linearSecond, linearThird, switchAdvertisingEncryption, switchOffThermalCompensation,
          tvAdvertisingEncryption, tvConfigurationUnitTitle, tvConversionToLitresTitle,
          tvCurrentEmpty, tvCurrentFull, tvEmptyTitle, tvFullTitle, tvOffThermalCompensation,
          tvPasswordUnitTitle, tvRs485Title, verticalGuide50, verticalGuideCenter, vertivalGuide10,
          vertivalGuide80, vertivalGuide90);
    }
    // Reached only through a break. getResourceName turns the failed id into a name such as
    // `…:id/et_new_full_value` and throws Resources.NotFoundException if the id is unknown to
    // these resources.
    String missingId = rootView.getResources().getResourceName(id);
    // `bind` never returns null. A missing required view surfaces as an unchecked
    // NullPointerException whose message carries the resource name.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
