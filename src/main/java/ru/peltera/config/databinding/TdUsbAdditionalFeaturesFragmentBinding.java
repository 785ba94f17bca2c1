/*
 * Turns one inflated screen layout into an object whose fields point at its child views, so
 * callers read views by field instead of searching by ID. The inflate methods build the view tree
 * from the layout resource and pass its root to bind. bind finds each child by ID, wraps three
 * included sub-layouts in their own binding objects, and hands everything to the private
 * constructor. Three barriers and two guidelines may be absent and are then stored as null. Any
 * other missing child stops binding with a NullPointerException that names the resource.
 */
package ru.peltera.config.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.SwitchCompat;
import androidx.constraintlayout.widget.Barrier;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ru.peltera.config.R;

/**
 * All fields are final and set once in the constructor, so a binding always reflects the tree it
 * was built from; it does not notice views added or removed later.
 */
public final class TdUsbAdditionalFeaturesFragmentBinding implements ViewBinding {
  /**
   * This is the view passed to bind, cast to FrameLayout, and getRoot returns it.
   */
  @NonNull
  private final FrameLayout rootView;

  /**
   * The three barrier fields are null when the inflated layout has no view with their IDs, so
   * callers must null-check them before use.
   */
  @Nullable
  public final Barrier barrierButtonsPassword;

  @Nullable
  public final Barrier barrierFullAndEmpty;

  @Nullable
  public final Barrier barrierPassword;

  @NonNull
  public final TextView btnDeletePassword;

  @NonNull
  public final TextView btnEnterPassword;

  @NonNull
  public final TextView btnInstallConfiguration;

  @NonNull
  public final TextView btnInstallPassword;

  /**
   * This holds a nested binding for the included action bar layout, not the view itself; the
   * included root is reachable through that binding's own root.
   */
  @NonNull
  public final ViewActionbarBinding containerActionbar;

  @NonNull
  public final ViewPasswordControlForScreenBinding containerPasswordControl;

  @NonNull
  public final ViewProgressBarBinding containerProgressBar;

  @NonNull
  public final View divider;

  @NonNull
  public final View divider2;

  @NonNull
  public final EditText etNewEmptyValue;

  @NonNull
  public final EditText etNewFullValue;

  @NonNull
  public final SwitchCompat switchOffThermalCompensation;

  @NonNull
  public final TextView tvConfigurationUnitTitle;

  @NonNull
  public final TextView tvCurrentEmptyTitle;

  @NonNull
  public final TextView tvCurrentFullTitle;

  @NonNull
  public final TextView tvEmptyTitle;

  @NonNull
  public final TextView tvFullTitle;

  @NonNull
  public final TextView tvOffThermalCompensation;

  @NonNull
  public final TextView tvPasswordUnitTitle;

  /**
   * The two guideline fields are null when the layout lacks them, unlike the three vertival
   * guidelines below, which bind requires.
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
   * The only caller is bind, which checks every argument marked non-null before calling, so the
   * constructor does no checks of its own.
   */
  private TdUsbAdditionalFeaturesFragmentBinding(@NonNull FrameLayout rootView,
      @Nullable Barrier barrierButtonsPassword, @Nullable Barrier barrierFullAndEmpty,
      @Nullable Barrier barrierPassword, @NonNull TextView btnDeletePassword,
      @NonNull TextView btnEnterPassword, @NonNull TextView btnInstallConfiguration,
      @NonNull TextView btnInstallPassword, @NonNull ViewActionbarBinding containerActionbar,
      @NonNull ViewPasswordControlForScreenBinding containerPasswordControl,
      @NonNull ViewProgressBarBinding containerProgressBar, @NonNull View divider,
      @NonNull View divider2, @NonNull EditText etNewEmptyValue, @NonNull EditText etNewFullValue,
      @NonNull SwitchCompat switchOffThermalCompensation,
      @NonNull TextView tvConfigurationUnitTitle, @NonNull TextView tvCurrentEmptyTitle,
      @NonNull TextView tvCurrentFullTitle, @NonNull TextView tvEmptyTitle,
      @NonNull TextView tvFullTitle, @NonNull TextView tvOffThermalCompensation,
      @NonNull TextView tvPasswordUnitTitle, @Nullable Guideline verticalGuide50,
      @Nullable Guideline verticalGuideCenter, @NonNull Guideline vertivalGuide10,
      @NonNull Guideline vertivalGuide80, @NonNull Guideline vertivalGuide90) {
    this.rootView = rootView;
    this.barrierButtonsPassword = barrierButtonsPassword;
    this.barrierFullAndEmpty = barrierFullAndEmpty;
    this.barrierPassword = barrierPassword;
    this.btnDeletePassword = btnDeletePassword;
    this.btnEnterPassword = btnEnterPassword;
    this.btnInstallConfiguration = btnInstallConfiguration;
    this.btnInstallPassword = btnInstallPassword;
    this.containerActionbar = containerActionbar;
    this.containerPasswordControl = containerPasswordControl;
    this.containerProgressBar = containerProgressBar;
    this.divider = divider;
    this.divider2 = divider2;
    this.etNewEmptyValue = etNewEmptyValue;
    this.etNewFullValue = etNewFullValue;
    this.switchOffThermalCompensation = switchOffThermalCompensation;
    this.tvConfigurationUnitTitle = tvConfigurationUnitTitle;
    this.tvCurrentEmptyTitle = tvCurrentEmptyTitle;
    this.tvCurrentFullTitle = tvCurrentFullTitle;
    this.tvEmptyTitle = tvEmptyTitle;
    this.tvFullTitle = tvFullTitle;
    this.tvOffThermalCompensation = tvOffThermalCompensation;
    this.tvPasswordUnitTitle = tvPasswordUnitTitle;
    this.verticalGuide50 = verticalGuide50;
    this.verticalGuideCenter = verticalGuideCenter;
    this.vertivalGuide10 = vertivalGuide10;
    this.vertivalGuide80 = vertivalGuide80;
    this.vertivalGuide90 = vertivalGuide90;
  }

  /**
   * Returns the same instance on every call, namely the root this binding was built from.
   */
  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  /**
   * With no parent, the inflated root is not attached anywhere and gets no layout params from a
   * parent, so the caller must add it to a container itself.
   */
  @NonNull
  public static TdUsbAdditionalFeaturesFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TdUsbAdditionalFeaturesFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflates with attach set to false, because inflating with attach true would return
    // the parent rather than the new root, and bind needs the root; the parent is still passed so
    // the root gets matching layout params.
    View root = inflater.inflate(R.layout.td_usb_additional_features_fragment, parent, false);
    // With attachToParent true, parent must not be null, or this call throws a
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Binds an already inflated tree and never returns null. A required ID with no matching view
   * throws NullPointerException. A view of another type under a required ID fails the typed
   * assignment with ClassCastException. A root that is not a FrameLayout fails the cast at the
   * end.
   */
  @NonNull
  public static TdUsbAdditionalFeaturesFragmentBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    // Every required lookup first stores its ID in id, so a break from this block leaves id naming
    // the view that was missing. For example, if btn_enter_password is absent, the checks stop
    // there and id still holds R.id.btn_enter_password for the message below. Views after the
    // first missing one are never looked up.
    missingId: {
      // Barriers are optional in some layout variants
      Barrier barrierButtonsPassword = ViewBindings.findChildViewById(rootView, R.id.barrier_buttons_password);

      Barrier barrierFullAndEmpty = ViewBindings.findChildViewById(rootView, R.id.barrier_full_and_empty);

      Barrier barrierPassword = ViewBindings.findChildViewById(rootView, R.id.barrier_password);

      // Unlike the optional lookups above, required lookups set id before searching, and a null
      // result breaks out of the block.
      id = R.id.btn_delete_password;
      TextView btnDeletePassword = ViewBindings.findChildViewById(rootView, id);
      if (btnDeletePassword == null) {
        break missingId;
      }

      id = R.id.btn_enter_password;
      TextView btnEnterPassword = ViewBindings.findChildViewById(rootView, id);
      if (btnEnterPassword == null) {
        break missingId;
      }

      id = R.id.btn_install_configuration;
      TextView btnInstallConfiguration = ViewBindings.findChildViewById(rootView, id);
      if (btnInstallConfiguration == null) {
        break missingId;
      }

      id = R.id.btn_install_password;
      TextView btnInstallPassword = ViewBindings.findChildViewById(rootView, id);
      if (btnInstallPassword == null) {
        break missingId;
      }

      id = R.id.container_actionbar;
      View containerActionbar = ViewBindings.findChildViewById(rootView, id);
      if (containerActionbar == null) {
        break missingId;
      }
      // The included layout is bound by its own bind method right away. If that layout lacks one
      // of its required views, its exception escapes from here before the outer checks finish.
      ViewActionbarBinding binding_containerActionbar = ViewActionbarBinding.bind(containerActionbar);

      id = R.id.container_password_control;
      View containerPasswordControl = ViewBindings.findChildViewById(rootView, id);
      if (containerPasswordControl == null) {
        break missingId;
      }
      // Same pattern as the action bar: find the included root by ID, then wrap it in its binding.
      ViewPasswordControlForScreenBinding binding_containerPasswordControl = ViewPasswordControlForScreenBinding.bind(containerPasswordControl);

      id = R.id.container_progress_bar;
      View containerProgressBar = ViewBindings.findChildViewById(rootView, id);
      if (containerProgressBar == null) {
        break missingId;
      }
      ViewProgressBarBinding binding_containerProgressBar = ViewProgressBarBinding.bind(containerProgressBar);

      // The dividers are typed as plain View, so any view type under these IDs is accepted.
      id = R.id.divider;
      View divider = ViewBindings.findChildViewById(rootView, id);
      if (divider == null) {
        break missingId;
      }

      id = R.id.divider2;
      View divider2 = ViewBindings.findChildViewById(rootView, id);
      if (divider2 == null) {
        break missingId;
      }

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

      id = R.id.switch_off_thermal_compensation;
      // The view under this ID must be a SwitchCompat; a plain Switch or CheckBox would fail the
      // assignment.
      SwitchCompat switchOffThermalCompensation = ViewBindings.findChildViewById(rootView, id);
      if (switchOffThermalCompensation == null) {
        break missingId;
      }

      id = R.id.tv_configuration_unit_title;
      TextView tvConfigurationUnitTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvConfigurationUnitTitle == null) {
        break missingId;
      }

      id = R.id.tv_current_empty_title;
      TextView tvCurrentEmptyTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvCurrentEmptyTitle == null) {
        break missingId;
      }

      id = R.id.tv_current_full_title;
      TextView tvCurrentFullTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvCurrentFullTitle == null) {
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

      id = R.id.tv_password_unit_title;
      TextView tvPasswordUnitTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvPasswordUnitTitle == null) {
        break missingId;
      }

      // These guidelines are optional in some layout variants
      Guideline verticalGuide50 = ViewBindings.findChildViewById(rootView, R.id.vertical_guide_50);

      // Optional like verticalGuide50 above: no id assignment and no break when absent.
      Guideline verticalGuideCenter = ViewBindings.findChildViewById(rootView, R.id.vertical_guide_center);

      // These three guidelines are required, unlike the two before them.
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

      // Reached only when every required lookup succeeded; the cast to FrameLayout comes last, so
      // a wrong root type fails only after all children were found.
      return new TdUsbAdditionalFeaturesFragmentBinding((FrameLayout) rootView,
          barrierButtonsPassword, barrierFullAndEmpty, barrierPassword, btnDeletePassword,
          btnEnterPassword, btnInstallConfiguration, btnInstallPassword, binding_containerActionbar,
          binding_containerPasswordControl, binding_containerProgressBar, divider, divider2,
          etNewEmptyValue, etNewFullValue, switchOffThermalCompensation, tvConfigurationUnitTitle,
          tvCurrentEmptyTitle, tvCurrentFullTitle, tvEmptyTitle, tvFullTitle,
          tvOffThermalCompensation, tvPasswordUnitTitle, verticalGuide50, verticalGuideCenter,
          vertivalGuide10, vertivalGuide80, vertivalGuide90);
    }
    // getResourceName turns the numeric ID into package:type/entry form, so a missing divider2
    // produces a message ending in id/divider2.
    String missingId = rootView.getResources().getResourceName(id);
    // A missing view is reported by throwing, not by returning null, so code that catches binding
    // failures must catch NullPointerException.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
