/*
 * Connects the views of the td_online_additional_settings_fragment layout to typed fields, so
 * callers can reach them without doing their own lookups. Either inflate overload builds the view
 * tree and passes its root to bind. bind resolves each required id under that root in a fixed
 * order and hands the results to the private constructor. The action bar and progress bar includes
 * are exposed as their own binding objects rather than as bare views. If any required view is
 * absent, bind stops at the first one and throws a NullPointerException naming its resource, so an
 * instance exists only when every lookup succeeded.
 */
package ru.peltera.config.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ru.peltera.config.R;

/**
 * Instances are immutable holders: every field is final and is set once by the private
 * constructor, and only bind calls that constructor.
 */
public final class TdOnlineAdditionalSettingsFragmentBinding implements ViewBinding {
  /**
   * The top view of the layout; bind casts it to FrameLayout, and getRoot hands it back to
   * callers.
   */
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final CardView btnConversionToLitres;

  @NonNull
  public final TextView btnInstallConfigurationEngineOff;

  @NonNull
  public final TextView btnInstallConfigurationEngineOn;

  @NonNull
  public final TextView btnInstallHorizontalCalibrate;

  @NonNull
  public final CardView cardViewHorizontalCalibrate;

  @NonNull
  public final CardView cardViewThird;

  /**
   * Holds the binding of the included action bar layout rather than the include's View, so its
   * inner views are reached through this object.
   */
  @NonNull
  public final ViewActionbarBinding containerActionbar;

  /**
   * Holds the binding of the included progress bar layout, built the same way as
   * containerActionbar.
   */
  @NonNull
  public final ViewProgressBarBinding containerProgressBar;

  @NonNull
  public final ImageView ivArrowsRight;

  @NonNull
  public final ImageView ivConnectionDevice;

  @NonNull
  public final LinearLayout linearAngleCalibrate;

  @NonNull
  public final LinearLayout linearFour;

  @NonNull
  public final LinearLayout linearThird;

  @NonNull
  public final TextView tvAngleTitle;

  @NonNull
  public final TextView tvAngleValue;

  @NonNull
  public final TextView tvConfigurationUnitTitle;

  @NonNull
  public final TextView tvConnectionDevice;

  @NonNull
  public final TextView tvEngineOffTitle;

  @NonNull
  public final TextView tvEngineOffValue;

  @NonNull
  public final TextView tvEngineOnTitle;

  @NonNull
  public final TextView tvEngineOnValue;

  /**
   * The three Guideline fields are ConstraintLayout positioning helpers that draw nothing, yet
   * bind still treats each one as a required id.
   */
  @NonNull
  public final Guideline vertivalGuide10;

  @NonNull
  public final Guideline vertivalGuide80;

  @NonNull
  public final Guideline vertivalGuide90;

  /**
   * Private, so the only way to get an instance is through bind, which checks every lookup before
   * it gets here; the argument order must match the call at the end of bind.
   */
  private TdOnlineAdditionalSettingsFragmentBinding(@NonNull FrameLayout rootView,
      @NonNull CardView btnConversionToLitres, @NonNull TextView btnInstallConfigurationEngineOff,
      @NonNull TextView btnInstallConfigurationEngineOn,
      @NonNull TextView btnInstallHorizontalCalibrate,
      @NonNull CardView cardViewHorizontalCalibrate, @NonNull CardView cardViewThird,
      @NonNull ViewActionbarBinding containerActionbar,
      @NonNull ViewProgressBarBinding containerProgressBar, @NonNull ImageView ivArrowsRight,
      @NonNull ImageView ivConnectionDevice, @NonNull LinearLayout linearAngleCalibrate,
      @NonNull LinearLayout linearFour, @NonNull LinearLayout linearThird,
      @NonNull TextView tvAngleTitle, @NonNull TextView tvAngleValue,
      @NonNull TextView tvConfigurationUnitTitle, @NonNull TextView tvConnectionDevice,
      @NonNull TextView tvEngineOffTitle, @NonNull TextView tvEngineOffValue,
      @NonNull TextView tvEngineOnTitle, @NonNull TextView tvEngineOnValue,
      @NonNull Guideline vertivalGuide10, @NonNull Guideline vertivalGuide80,
      @NonNull Guideline vertivalGuide90) {
    this.rootView = rootView;
    this.btnConversionToLitres = btnConversionToLitres;
    this.btnInstallConfigurationEngineOff = btnInstallConfigurationEngineOff;
    this.btnInstallConfigurationEngineOn = btnInstallConfigurationEngineOn;
    this.btnInstallHorizontalCalibrate = btnInstallHorizontalCalibrate;
    this.cardViewHorizontalCalibrate = cardViewHorizontalCalibrate;
    this.cardViewThird = cardViewThird;
    this.containerActionbar = containerActionbar;
    this.containerProgressBar = containerProgressBar;
    this.ivArrowsRight = ivArrowsRight;
    this.ivConnectionDevice = ivConnectionDevice;
    this.linearAngleCalibrate = linearAngleCalibrate;
    this.linearFour = linearFour;
    this.linearThird = linearThird;
    this.tvAngleTitle = tvAngleTitle;
    this.tvAngleValue = tvAngleValue;
    this.tvConfigurationUnitTitle = tvConfigurationUnitTitle;
    this.tvConnectionDevice = tvConnectionDevice;
    this.tvEngineOffTitle = tvEngineOffTitle;
    this.tvEngineOffValue = tvEngineOffValue;
    this.tvEngineOnTitle = tvEngineOnTitle;
    this.tvEngineOnValue = tvEngineOnValue;
    this.vertivalGuide10 = vertivalGuide10;
    this.vertivalGuide80 = vertivalGuide80;
    this.vertivalGuide90 = vertivalGuide90;
  }

  /**
   * Satisfies ViewBinding by returning the root that was passed to bind.
   */
  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent and without attaching, the same as calling inflate(inflater, null,
   * false).
   */
  @NonNull
  public static TdOnlineAdditionalSettingsFragmentBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TdOnlineAdditionalSettingsFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the inflater can build layout params suited to it; attaching is
    // left false and done by hand below, so root is the inflated layout itself rather than the
    // parent.
    View root = inflater.inflate(R.layout.td_online_additional_settings_fragment, parent, false);
    // When attachToParent is true, parent must be non-null, because addView is called on it
    // directly.
    if (attachToParent) {
      parent.addView(root);
    }
    // A missing required id surfaces from this call as the NullPointerException thrown by bind.
    return bind(root);
  }

  /**
   * Works on a view inflated elsewhere, as long as it holds all the ids below and is a
   * FrameLayout; a root of another type passes every lookup and then fails at the cast with
   * ClassCastException.
   */
  @NonNull
  public static TdOnlineAdditionalSettingsFragmentBinding bind(@NonNull View rootView) {
    // id always holds the view being looked up, so a missing one can be reported by name.
    int id;
    // Each lookup that returns null breaks out of this labeled block, which skips the return and
    // falls through to the throw below. Because the lookups run in a fixed order, only the first
    // missing id is reported, even when several are absent. For example, if both card_view_third
    // and tv_angle_value were missing, the message would name card_view_third.
    missingId: {
      id = R.id.btn_conversion_to_litres;
      CardView btnConversionToLitres = ViewBindings.findChildViewById(rootView, id);
      if (btnConversionToLitres == null) {
        break missingId;
      }

      id = R.id.btn_install_configuration_engine_off;
      TextView btnInstallConfigurationEngineOff = ViewBindings.findChildViewById(rootView, id);
      if (btnInstallConfigurationEngineOff == null) {
        break missingId;
      }

      id = R.id.btn_install_configuration_engine_on;
      TextView btnInstallConfigurationEngineOn = ViewBindings.findChildViewById(rootView, id);
      if (btnInstallConfigurationEngineOn == null) {
        break missingId;
      }

      id = R.id.btn_install_horizontal_calibrate;
      TextView btnInstallHorizontalCalibrate = ViewBindings.findChildViewById(rootView, id);
      if (btnInstallHorizontalCalibrate == null) {
        break missingId;
      }

      id = R.id.card_view_horizontal_calibrate;
      CardView cardViewHorizontalCalibrate = ViewBindings.findChildViewById(rootView, id);
      if (cardViewHorizontalCalibrate == null) {
        break missingId;
      }

      id = R.id.card_view_third;
      CardView cardViewThird = ViewBindings.findChildViewById(rootView, id);
      if (cardViewThird == null) {
        break missingId;
      }

      id = R.id.container_actionbar;
      // The include is first found as a plain View and only then bound as a ViewActionbarBinding;
      // the null check must come before that bind call so that a missing include is reported under
      // its own id.
      View containerActionbar = ViewBindings.findChildViewById(rootView, id);
      if (containerActionbar == null) {
        break missingId;
      }
      ViewActionbarBinding binding_containerActionbar = ViewActionbarBinding.bind(containerActionbar);

      id = R.id.container_progress_bar;
      // Same two-step pattern as the action bar: this checks the include's id, and its own binding
      // class resolves the views inside it.
      View containerProgressBar = ViewBindings.findChildViewById(rootView, id);
      if (containerProgressBar == null) {
        break missingId;
      }
      ViewProgressBarBinding binding_containerProgressBar = ViewProgressBarBinding.bind(containerProgressBar);

      id = R.id.iv_arrows_right;
      ImageView ivArrowsRight = ViewBindings.findChildViewById(rootView, id);
      if (ivArrowsRight == null) {
        break missingId;
      }

      id = R.id.iv_connection_device;
      ImageView ivConnectionDevice = ViewBindings.findChildViewById(rootView, id);
      if (ivConnectionDevice == null) {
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

      id = R.id.linear_third;
      LinearLayout linearThird = ViewBindings.findChildViewById(rootView, id);
      if (linearThird == null) {
        break missingId;
      }

      id = R.id.tv_angle_title;
      TextView tvAngleTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvAngleTitle == null) {
        break missingId;
      }

      id = R.id.tv_angle_value;
      TextView tvAngleValue = ViewBindings.findChildViewById(rootView, id);
      if (tvAngleValue == null) {
        break missingId;
      }

      id = R.id.tv_configuration_unit_title;
      TextView tvConfigurationUnitTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvConfigurationUnitTitle == null) {
        break missingId;
      }

      id = R.id.tv_connection_device;
      TextView tvConnectionDevice = ViewBindings.findChildViewById(rootView, id);
      if (tvConnectionDevice == null) {
        break missingId;
      }

      id = R.id.tv_engine_off_title;
      TextView tvEngineOffTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvEngineOffTitle == null) {
        break missingId;
      }

      id = R.id.tv_engine_off_value;
      TextView tvEngineOffValue = ViewBindings.findChildViewById(rootView, id);
      if (tvEngineOffValue == null) {
        break missingId;
      }

      id = R.id.tv_engine_on_title;
      TextView tvEngineOnTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvEngineOnTitle == null) {
        break missingId;
      }

      id = R.id.tv_engine_on_value;
      TextView tvEngineOnValue = ViewBindings.findChildViewById(rootView, id);
      if (tvEngineOnValue == null) {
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

      // Reached only when every lookup above returned a view.
      return new TdOnlineAdditionalSettingsFragmentBinding((FrameLayout) rootView,
          btnConversionToLitres, btnInstallConfigurationEngineOff, btnInstallConfigurationEngineOn,
          btnInstallHorizontalCalibrate, cardViewHorizontalCalibrate, cardViewThird,
          binding_containerActionbar, binding_containerProgressBar, ivArrowsRight, ivConnectionDevice,
          linearAngleCalibrate, linearFour, linearThird, tvAngleTitle, tvAngleValue,
          tvConfigurationUnitTitle, tvConnectionDevice, tvEngineOffTitle, tvEngineOffValue,
          tvEngineOnTitle, tvEngineOnValue, vertivalGuide10, vertivalGuide80, vertivalGuide90);
    }
    // getResourceName turns the numeric id into its full resource name, of the form
    // package:id/entry, so the message names the view rather than showing a raw integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
