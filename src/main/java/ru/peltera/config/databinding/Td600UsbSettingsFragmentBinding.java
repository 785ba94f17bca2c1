/*
 * Binds the views of the td_600_usb_settings_fragment layout to typed fields, so a screen can
 * reach each widget without repeated lookups. Every instance is built by bind. The inflate methods
 * create the view tree and hand its root to bind, which finds each required view by id in a fixed
 * order and either builds the instance with all of them or throws, naming the first one that is
 * absent. Views pulled in as included layouts are held as their own binding objects rather than
 * plain views, so their inner widgets are reached through a second level of fields.
 */
package ru.peltera.config.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.SwitchCompat;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ru.peltera.config.R;

public final class Td600UsbSettingsFragmentBinding implements ViewBinding {
  /**
   * Root of the inflated tree, returned by getRoot. bind casts the view it was given to
   * FrameLayout, so a root of another type fails with a ClassCastException before the constructor
   * runs.
   */
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final TextView btnAutoCalibrate;

  @NonNull
  public final TextView btnEmpty;

  @NonNull
  public final TextView btnFull;

  @NonNull
  public final TextView btnWriteParamsInDevice;

  /**
   * The container fields hold nested binding objects. Each is built by passing the included
   * layout's root view to that binding class's own bind, so a view missing inside it fails there
   * with the same kind of exception.
   */
  @NonNull
  public final ViewActionbarBinding containerActionbar;

  @NonNull
  public final ViewTitleCheckSpinnerBinding containerFiltrationType;

  @NonNull
  public final ViewTitleCheckSpinnerBinding containerFiltrationValue;

  @NonNull
  public final ViewTitleCheckEdittextBinding containerFrequencyOfIssue;

  @NonNull
  public final ViewTitleCheckSpinnerBinding containerMaxLevel;

  @NonNull
  public final ViewTitleCheckSpinnerBinding containerMode;

  @NonNull
  public final ViewTitleCheckEdittextBinding containerNetworkAddress;

  @NonNull
  public final ViewProgressBarBinding containerProgressBar;

  @NonNull
  public final View divider;

  @NonNull
  public final View divider2;

  @NonNull
  public final Guideline guidelineEnd;

  @NonNull
  public final Guideline guidelineStart;

  @NonNull
  public final SwitchCompat switchOnAutoCalibrate;

  @NonNull
  public final TextView tvCntTitle;

  @NonNull
  public final TextView tvCntValue;

  @NonNull
  public final TextView tvEmpty;

  @NonNull
  public final TextView tvFull;

  @NonNull
  public final TextView tvOnAutoCalibrate;

  @NonNull
  public final TextView tvState;

  @NonNull
  public final Guideline vertivalGuide50;

  @NonNull
  public final Guideline vertivalGuide70;

  /**
   * Private so that every instance comes from bind, which passes only non-null views found in the
   * layout. The constructor does no checking and just stores each reference.
   */
  private Td600UsbSettingsFragmentBinding(@NonNull FrameLayout rootView,
      @NonNull TextView btnAutoCalibrate, @NonNull TextView btnEmpty, @NonNull TextView btnFull,
      @NonNull TextView btnWriteParamsInDevice, @NonNull ViewActionbarBinding containerActionbar,
      @NonNull ViewTitleCheckSpinnerBinding containerFiltrationType,
      @NonNull ViewTitleCheckSpinnerBinding containerFiltrationValue,
      @NonNull ViewTitleCheckEdittextBinding containerFrequencyOfIssue,
      @NonNull ViewTitleCheckSpinnerBinding containerMaxLevel,
      @NonNull ViewTitleCheckSpinnerBinding containerMode,
      @NonNull ViewTitleCheckEdittextBinding containerNetworkAddress,
      @NonNull ViewProgressBarBinding containerProgressBar, @NonNull View divider,
      @NonNull View divider2, @NonNull Guideline guidelineEnd, @NonNull Guideline guidelineStart,
      @NonNull SwitchCompat switchOnAutoCalibrate, @NonNull TextView tvCntTitle,
      @NonNull TextView tvCntValue, @NonNull TextView tvEmpty, @NonNull TextView tvFull,
      @NonNull TextView tvOnAutoCalibrate, @NonNull TextView tvState,
      @NonNull Guideline vertivalGuide50, @NonNull Guideline vertivalGuide70) {
    this.rootView = rootView;
    this.btnAutoCalibrate = btnAutoCalibrate;
    this.btnEmpty = btnEmpty;
    this.btnFull = btnFull;
    this.btnWriteParamsInDevice = btnWriteParamsInDevice;
    this.containerActionbar = containerActionbar;
    this.containerFiltrationType = containerFiltrationType;
    this.containerFiltrationValue = containerFiltrationValue;
    this.containerFrequencyOfIssue = containerFrequencyOfIssue;
    this.containerMaxLevel = containerMaxLevel;
    this.containerMode = containerMode;
    this.containerNetworkAddress = containerNetworkAddress;
    this.containerProgressBar = containerProgressBar;
    this.divider = divider;
    this.divider2 = divider2;
    this.guidelineEnd = guidelineEnd;
    this.guidelineStart = guidelineStart;
    this.switchOnAutoCalibrate = switchOnAutoCalibrate;
    this.tvCntTitle = tvCntTitle;
    this.tvCntValue = tvCntValue;
    this.tvEmpty = tvEmpty;
    this.tvFull = tvFull;
    this.tvOnAutoCalibrate = tvOnAutoCalibrate;
    this.tvState = tvState;
    this.vertivalGuide50 = vertivalGuide50;
    this.vertivalGuide70 = vertivalGuide70;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    // Returns the stored root, the same object on every call; it is the view the caller must put
    // on screen.
    return rootView;
  }

  @NonNull
  public static Td600UsbSettingsFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and without attaching, so the root gets no layout params from a
    // container and the caller must add getRoot() to a view tree itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static Td600UsbSettingsFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so LayoutInflater can build layout params for the root from its
    // layout_ attributes. attachToRoot is always false here, and the attaching is done separately
    // below.
    View root = inflater.inflate(R.layout.td_600_usb_settings_fragment, parent, false);
    // When attachToParent is true, parent must not be null, since addView is called on it
    // directly. When it is false, a null parent is allowed and the root stays detached.
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs after attaching, so a layout that lacks a required view still throws from bind
    // even though the root has already been added to parent.
    return bind(root);
  }

  /**
   * Looks up each required id under rootView in field order, narrowing each result to its declared
   * type, and returns a new binding only when all twenty-five are found. Nothing is stored until
   * the last lookup succeeds, so a failure leaves no partly built object.
   */
  @NonNull
  public static Td600UsbSettingsFragmentBinding bind(@NonNull View rootView) {
    // Leaves the block at the first missing view, with id holding that view's id.
    int id;
    // id is set before each lookup instead of passing the constant inline, because the code after
    // the block reads it to name the view that was missing.
    missingId: {
      id = R.id.btn_auto_calibrate;
      TextView btnAutoCalibrate = ViewBindings.findChildViewById(rootView, id);
      if (btnAutoCalibrate == null) {
        break missingId;
      }

      id = R.id.btn_empty;
      TextView btnEmpty = ViewBindings.findChildViewById(rootView, id);
      if (btnEmpty == null) {
        break missingId;
      }

      id = R.id.btn_full;
      TextView btnFull = ViewBindings.findChildViewById(rootView, id);
      if (btnFull == null) {
        break missingId;
      }

      id = R.id.btn_write_params_in_device;
      TextView btnWriteParamsInDevice = ViewBindings.findChildViewById(rootView, id);
      if (btnWriteParamsInDevice == null) {
        break missingId;
      }

      id = R.id.container_actionbar;
      View containerActionbar = ViewBindings.findChildViewById(rootView, id);
      if (containerActionbar == null) {
        break missingId;
      }
      // The included action bar is bound right after its container is found, so a view missing
      // inside it throws from ViewActionbarBinding.bind before any later id in this method is
      // checked.
      ViewActionbarBinding binding_containerActionbar = ViewActionbarBinding.bind(containerActionbar);

      id = R.id.container_filtration_type;
      View containerFiltrationType = ViewBindings.findChildViewById(rootView, id);
      if (containerFiltrationType == null) {
        break missingId;
      }
      ViewTitleCheckSpinnerBinding binding_containerFiltrationType = ViewTitleCheckSpinnerBinding.bind(containerFiltrationType);

      id = R.id.container_filtration_value;
      View containerFiltrationValue = ViewBindings.findChildViewById(rootView, id);
      if (containerFiltrationValue == null) {
        break missingId;
      }
      ViewTitleCheckSpinnerBinding binding_containerFiltrationValue = ViewTitleCheckSpinnerBinding.bind(containerFiltrationValue);

      id = R.id.container_frequency_of_issue;
      View containerFrequencyOfIssue = ViewBindings.findChildViewById(rootView, id);
      if (containerFrequencyOfIssue == null) {
        break missingId;
      }
      ViewTitleCheckEdittextBinding binding_containerFrequencyOfIssue = ViewTitleCheckEdittextBinding.bind(containerFrequencyOfIssue);

      id = R.id.container_max_level;
      View containerMaxLevel = ViewBindings.findChildViewById(rootView, id);
      if (containerMaxLevel == null) {
        break missingId;
      }
      ViewTitleCheckSpinnerBinding binding_containerMaxLevel = ViewTitleCheckSpinnerBinding.bind(containerMaxLevel);

      id = R.id.container_mode;
      View containerMode = ViewBindings.findChildViewById(rootView, id);
      if (containerMode == null) {
        break missingId;
      }
      ViewTitleCheckSpinnerBinding binding_containerMode = ViewTitleCheckSpinnerBinding.bind(containerMode);

      id = R.id.container_network_address;
      View containerNetworkAddress = ViewBindings.findChildViewById(rootView, id);
      if (containerNetworkAddress == null) {
        break missingId;
      }
      ViewTitleCheckEdittextBinding binding_containerNetworkAddress = ViewTitleCheckEdittextBinding.bind(containerNetworkAddress);

      id = R.id.container_progress_bar;
      View containerProgressBar = ViewBindings.findChildViewById(rootView, id);
      if (containerProgressBar == null) {
        break missingId;
      }
      ViewProgressBarBinding binding_containerProgressBar = ViewProgressBarBinding.bind(containerProgressBar);

      // divider and divider2 are kept as plain View, so a view of any type with these ids
      // satisfies the lookup.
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

      id = R.id.switch_on_auto_calibrate;
      // The generic result is cast to SwitchCompat at this assignment, so a view of another class
      // under this id throws ClassCastException here rather than the missing-view exception.
      SwitchCompat switchOnAutoCalibrate = ViewBindings.findChildViewById(rootView, id);
      if (switchOnAutoCalibrate == null) {
        break missingId;
      }

      id = R.id.tv_cnt_title;
      TextView tvCntTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvCntTitle == null) {
        break missingId;
      }

      id = R.id.tv_cnt_value;
      TextView tvCntValue = ViewBindings.findChildViewById(rootView, id);
      if (tvCntValue == null) {
        break missingId;
      }

      id = R.id.tv_empty;
      TextView tvEmpty = ViewBindings.findChildViewById(rootView, id);
      if (tvEmpty == null) {
        break missingId;
      }

      id = R.id.tv_full;
      TextView tvFull = ViewBindings.findChildViewById(rootView, id);
      if (tvFull == null) {
        break missingId;
      }

      id = R.id.tv_on_auto_calibrate;
      TextView tvOnAutoCalibrate = ViewBindings.findChildViewById(rootView, id);
      if (tvOnAutoCalibrate == null) {
        break missingId;
      }

      id = R.id.tv_state;
      TextView tvState = ViewBindings.findChildViewById(rootView, id);
      if (tvState == null) {
        break missingId;
      }

      id = R.id.vertival_guide_50;
      Guideline vertivalGuide50 = ViewBindings.findChildViewById(rootView, id);
      if (vertivalGuide50 == null) {
        break missingId;
      }

      id = R.id.vertival_guide_70;
      Guideline vertivalGuide70 = ViewBindings.findChildViewById(rootView, id);
      if (vertivalGuide70 == null) {
        break missingId;
      }

      // Reached only after every lookup above has succeeded. The cast requires the layout's root
      // element to be a FrameLayout, matching the rootView field.
      return new Td600UsbSettingsFragmentBinding((FrameLayout) rootView, btnAutoCalibrate,
          btnEmpty, btnFull, btnWriteParamsInDevice, binding_containerActionbar,
          binding_containerFiltrationType, binding_containerFiltrationValue,
          binding_containerFrequencyOfIssue, binding_containerMaxLevel, binding_containerMode,
          binding_containerNetworkAddress, binding_containerProgressBar, divider, divider2,
          guidelineEnd, guidelineStart, switchOnAutoCalibrate, tvCntTitle, tvCntValue, tvEmpty,
          tvFull, tvOnAutoCalibrate, tvState, vertivalGuide50, vertivalGuide70);
    }
    // Turns the numeric value left in id into its resource name, of the form package:type/entry.
    // For example, if btn_full was absent, id still holds R.id.btn_full and the name ends in
    // id/btn_full.
    String missingId = rootView.getResources().getResourceName(id);
    // Every missing required view ends here, so callers get one NullPointerException whose message
    // names the view, instead of a null field showing up later.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
