/*
 * Gives typed access to the views of the additional_features_fragment_new layout, whose root must
 * be a FrameLayout. The inflate overloads build the view tree and pass its root to bind. bind
 * finds each required child by ID, wraps the two included layouts in their own binding classes,
 * and hands everything to the private constructor. As a result, every public field is set exactly
 * once and is non-null after construction. A layout lacking any of the IDs makes bind throw rather
 * than return a partial binding, and the object keeps no other state.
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
import androidx.constraintlayout.widget.Group;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ru.peltera.config.R;

/**
 * Instances come only from bind because the constructor is private. Adding a field therefore means
 * adding a lookup in bind and a constructor parameter at the matching position of the argument
 * list.
 */
public final class AdditionalFeaturesFragmentNewBinding implements ViewBinding {
  /**
   * Root of the inflated tree, exposed through getRoot rather than as a public field.
   */
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final CardView btnConversionToLitres;

  @NonNull
  public final TextView btnInstallConfiguration;

  @NonNull
  public final TextView btnInstallHorizontalCalibrate;

  @NonNull
  public final TextView btnSynchronizedTime;

  @NonNull
  public final CardView cardViewHorizontalCalibrate;

  @NonNull
  public final CardView cardViewSecond;

  @NonNull
  public final CardView cardViewThird;

  /**
   * Binding of an included layout rather than a plain View, so that layout's own children are
   * reached through this object's fields.
   */
  @NonNull
  public final ViewActionbarBinding containerActionbar;

  /**
   * Also an included-layout binding, built by ViewProgressBarBinding.bind from the child found
   * under container_progress_bar.
   */
  @NonNull
  public final ViewProgressBarBinding containerProgressBar;

  @NonNull
  public final EditText etNewEmptyValue;

  @NonNull
  public final EditText etNewFullValue;

  /**
   * A ConstraintLayout Group draws nothing itself. Setting its visibility changes the visibility
   * of the views it references in the layout.
   */
  @NonNull
  public final Group groupAdvertisingEncryption;

  @NonNull
  public final ImageView ivAdvertisingEncryptionQuestion;

  @NonNull
  public final ImageView ivArrowsRight;

  @NonNull
  public final ImageView ivRecountLitres;

  @NonNull
  public final LinearLayout linearAngleCalibrate;

  @NonNull
  public final LinearLayout linearFour;

  @NonNull
  public final LinearLayout linearSecond;

  @NonNull
  public final LinearLayout linearThird;

  @NonNull
  public final SwitchCompat switchAdvertisingEncryption;

  @NonNull
  public final SwitchCompat switchOffThermalCompensation;

  @NonNull
  public final TextView tvAdvertisingEncryption;

  @NonNull
  public final TextView tvAngleCalibrateTitle;

  @NonNull
  public final TextView tvConfigurationUnitTitle;

  @NonNull
  public final TextView tvConversionToLitresTitle;

  @NonNull
  public final TextView tvCornerTitle;

  @NonNull
  public final TextView tvCornerValue;

  @NonNull
  public final TextView tvEmptyTitle;

  @NonNull
  public final TextView tvFullTitle;

  @NonNull
  public final TextView tvOffThermalCompensation;

  /**
   * Guidelines are layout helpers with no content, but bind still treats them as required, so
   * removing one from the XML makes binding fail.
   */
  @NonNull
  public final Guideline vertivalGuide10;

  @NonNull
  public final Guideline vertivalGuide80;

  @NonNull
  public final Guideline vertivalGuide90;

  /**
   * Only stores its arguments; all checking happens in bind, which passes each value in the order
   * declared here.
   */
  private AdditionalFeaturesFragmentNewBinding(@NonNull FrameLayout rootView,
      @NonNull CardView btnConversionToLitres, @NonNull TextView btnInstallConfiguration,
      @NonNull TextView btnInstallHorizontalCalibrate, @NonNull TextView btnSynchronizedTime,
      @NonNull CardView cardViewHorizontalCalibrate, @NonNull CardView cardViewSecond,
      @NonNull CardView cardViewThird, @NonNull ViewActionbarBinding containerActionbar,
      @NonNull ViewProgressBarBinding containerProgressBar, @NonNull EditText etNewEmptyValue,
      @NonNull EditText etNewFullValue, @NonNull Group groupAdvertisingEncryption,
      @NonNull ImageView ivAdvertisingEncryptionQuestion, @NonNull ImageView ivArrowsRight,
      @NonNull ImageView ivRecountLitres, @NonNull LinearLayout linearAngleCalibrate,
      @NonNull LinearLayout linearFour, @NonNull LinearLayout linearSecond,
      @NonNull LinearLayout linearThird, @NonNull SwitchCompat switchAdvertisingEncryption,
      @NonNull SwitchCompat switchOffThermalCompensation,
      @NonNull TextView tvAdvertisingEncryption, @NonNull TextView tvAngleCalibrateTitle,
      @NonNull TextView tvConfigurationUnitTitle, @NonNull TextView tvConversionToLitresTitle,
      @NonNull TextView tvCornerTitle, @NonNull TextView tvCornerValue,
      @NonNull TextView tvEmptyTitle, @NonNull TextView tvFullTitle,
      @NonNull TextView tvOffThermalCompensation, @NonNull Guideline vertivalGuide10,
      @NonNull Guideline vertivalGuide80, @NonNull Guideline vertivalGuide90) {
    this.rootView = rootView;
    this.btnConversionToLitres = btnConversionToLitres;
    this.btnInstallConfiguration = btnInstallConfiguration;
    this.btnInstallHorizontalCalibrate = btnInstallHorizontalCalibrate;
    this.btnSynchronizedTime = btnSynchronizedTime;
    this.cardViewHorizontalCalibrate = cardViewHorizontalCalibrate;
    this.cardViewSecond = cardViewSecond;
    this.cardViewThird = cardViewThird;
    this.containerActionbar = containerActionbar;
    this.containerProgressBar = containerProgressBar;
    this.etNewEmptyValue = etNewEmptyValue;
    this.etNewFullValue = etNewFullValue;
    this.groupAdvertisingEncryption = groupAdvertisingEncryption;
    this.ivAdvertisingEncryptionQuestion = ivAdvertisingEncryptionQuestion;
    this.ivArrowsRight = ivArrowsRight;
    this.ivRecountLitres = ivRecountLitres;
    this.linearAngleCalibrate = linearAngleCalibrate;
    this.linearFour = linearFour;
    this.linearSecond = linearSecond;
    this.linearThird = linearThird;
    this.switchAdvertisingEncryption = switchAdvertisingEncryption;
    this.switchOffThermalCompensation = switchOffThermalCompensation;
    this.tvAdvertisingEncryption = tvAdvertisingEncryption;
    this.tvAngleCalibrateTitle = tvAngleCalibrateTitle;
    this.tvConfigurationUnitTitle = tvConfigurationUnitTitle;
    this.tvConversionToLitresTitle = tvConversionToLitresTitle;
    this.tvCornerTitle = tvCornerTitle;
    this.tvCornerValue = tvCornerValue;
    this.tvEmptyTitle = tvEmptyTitle;
    this.tvFullTitle = tvFullTitle;
    this.tvOffThermalCompensation = tvOffThermalCompensation;
    this.vertivalGuide10 = vertivalGuide10;
    this.vertivalGuide80 = vertivalGuide80;
    this.vertivalGuide90 = vertivalGuide90;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    // Returns the same view that bind received and cast to FrameLayout.
    return rootView;
  }

  @NonNull
  public static AdditionalFeaturesFragmentNewBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root's layout_ attributes from XML have no container to
    // resolve against and the view is left unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AdditionalFeaturesFragmentNewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attachToRoot false even when attaching, so inflate returns the layout root
    // itself rather than the parent, while a non-null parent still supplies layout parameters for
    // that root.
    View root = inflater.inflate(R.layout.additional_features_fragment_new, parent, false);
    // parent must be non-null whenever attachToParent is true, because it is dereferenced here.
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs after any attach, so when a view is missing the exception is thrown with the root
    // already added to parent.
    return bind(root);
  }

  @NonNull
  public static AdditionalFeaturesFragmentNewBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one is reported by its ID.
    int id;
    // Labeled block: each break jumps straight to the error code below, with id still holding the
    // ID that failed. Control can only leave the block normally through the return at its end, so
    // reaching the code after it always means a lookup failed.
    missingId: {
      id = R.id.btn_conversion_to_litres;
      // findChildViewById searches the views under rootView and returns null when none has this
      // ID. The result is typed by the assignment, so a view with this ID but of another class
      // fails with ClassCastException instead of the missing-view error.
      CardView btnConversionToLitres = ViewBindings.findChildViewById(rootView, id);
      if (btnConversionToLitres == null) {
        break missingId;
      }

      id = R.id.btn_install_configuration;
      TextView btnInstallConfiguration = ViewBindings.findChildViewById(rootView, id);
      if (btnInstallConfiguration == null) {
        break missingId;
      }

      id = R.id.btn_install_horizontal_calibrate;
      TextView btnInstallHorizontalCalibrate = ViewBindings.findChildViewById(rootView, id);
      if (btnInstallHorizontalCalibrate == null) {
        break missingId;
      }

      id = R.id.btn_synchronized_time;
      TextView btnSynchronizedTime = ViewBindings.findChildViewById(rootView, id);
      if (btnSynchronizedTime == null) {
        break missingId;
      }

      id = R.id.card_view_horizontal_calibrate;
      CardView cardViewHorizontalCalibrate = ViewBindings.findChildViewById(rootView, id);
      if (cardViewHorizontalCalibrate == null) {
        break missingId;
      }

      id = R.id.card_view_second;
      CardView cardViewSecond = ViewBindings.findChildViewById(rootView, id);
      if (cardViewSecond == null) {
        break missingId;
      }

      id = R.id.card_view_third;
      CardView cardViewThird = ViewBindings.findChildViewById(rootView, id);
      if (cardViewThird == null) {
        break missingId;
      }

      id = R.id.container_actionbar;
      // Looked up as a plain View and then wrapped by ViewActionbarBinding.bind, which checks the
      // included layout's own children and can throw for them in the same way.
      View containerActionbar = ViewBindings.findChildViewById(rootView, id);
      if (containerActionbar == null) {
        break missingId;
      }
      ViewActionbarBinding binding_containerActionbar = ViewActionbarBinding.bind(containerActionbar);

      id = R.id.container_progress_bar;
      View containerProgressBar = ViewBindings.findChildViewById(rootView, id);
      if (containerProgressBar == null) {
        break missingId;
      }
      // Built only after the action bar binding succeeded, so a failure in either included layout
      // stops binding before any later lookup.
      ViewProgressBarBinding binding_containerProgressBar = ViewProgressBarBinding.bind(containerProgressBar);

      id = R.id.et_new_empty_value;
      EditText etNewEmptyValue = ViewBindings.findChildViewById(rootView, id);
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
      if (ivArrowsRight == null) {
        break missingId;
      }

      id = R.id.iv_recount_litres;
      ImageView ivRecountLitres = ViewBindings.findChildViewById(rootView, id);
      if (ivRecountLitres == null) {
        break missingId;
      }

      id = R.id.linear_angle_calibrate;
      LinearLayout linearAngleCalibrate = ViewBindings.findChildViewById(rootView, id);
      if (linearAngleCalibrate == null) {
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

      id = R.id.switch_advertising_encryption;
      SwitchCompat switchAdvertisingEncryption = ViewBindings.findChildViewById(rootView, id);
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

      id = R.id.tv_angle_calibrate_title;
      TextView tvAngleCalibrateTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvAngleCalibrateTitle == null) {
        break missingId;
      }

      id = R.id.tv_configuration_unit_title;
      TextView tvConfigurationUnitTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvConfigurationUnitTitle == null) {
        break missingId;
      }

      id = R.id.tv_conversion_to_litres_title;
      TextView tvConversionToLitresTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvConversionToLitresTitle == null) {
        break missingId;
      }

      id = R.id.tv_corner_title;
      TextView tvCornerTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvCornerTitle == null) {
        break missingId;
      }

      id = R.id.tv_corner_value;
      TextView tvCornerValue = ViewBindings.findChildViewById(rootView, id);
      if (tvCornerValue == null) {
        break missingId;
      }

      id = R.id.tv_empty_title;
      TextView tvEmptyTitle = ViewBindings.findChildViewById(rootView, id);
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

      id = R.id.vertival_guide_10;
      Guideline vertivalGuide10 = ViewBindings.findChildViewById(rootView, id);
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

      // The cast requires the layout's root to be a FrameLayout; any other root type throws
      // ClassCastException here, after all lookups have succeeded.
      return new AdditionalFeaturesFragmentNewBinding((FrameLayout) rootView, btnConversionToLitres,
          btnInstallConfiguration, btnInstallHorizontalCalibrate, btnSynchronizedTime,
          cardViewHorizontalCalibrate, cardViewSecond, cardViewThird, binding_containerActionbar,
          binding_containerProgressBar, etNewEmptyValue, etNewFullValue, groupAdvertisingEncryption,
          ivAdvertisingEncryptionQuestion, ivArrowsRight, ivRecountLitres, linearAngleCalibrate,
          linearFour, linearSecond, linearThird, switchAdvertisingEncryption,
          switchOffThermalCompensation, tvAdvertisingEncryption, tvAngleCalibrateTitle,
          tvConfigurationUnitTitle, tvConversionToLitresTitle, tvCornerTitle, tvCornerValue,
          tvEmptyTitle, tvFullTitle, tvOffThermalCompensation, vertivalGuide10, vertivalGuide80,
          vertivalGuide90);
    }
    // getResourceName turns the numeric ID into a readable name of the form package:type/entry.
    // For example, a missing tv_full_title is reported with id/tv_full_title at the end of the
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
