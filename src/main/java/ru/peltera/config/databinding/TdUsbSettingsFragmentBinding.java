/*
 * Ties the td_usb_settings_fragment layout to typed fields, so callers reach its child views
 * through one object instead of making their own lookups. A caller gets an instance in one of two
 * ways. inflate inflates the layout and hands its root to bind, or bind is called directly on a
 * view tree that already exists. bind looks up each required child by resource id in a fixed
 * order, wraps each container view in its own nested binding class, and passes everything to the
 * private constructor. The first id it cannot find stops the lookups and is reported by name in a
 * NullPointerException.
 */
package ru.peltera.config.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.SwitchCompat;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ru.peltera.config.R;

/**
 * Implements ViewBinding, so code written against that interface can take an instance and call
 * getRoot without knowing this layout's fields.
 */
public final class TdUsbSettingsFragmentBinding implements ViewBinding {
  /**
   * Kept private and exposed only through getRoot. bind casts the view it is given to FrameLayout,
   * so binding a tree whose root is another type fails with ClassCastException before this field
   * is set.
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
  public final TextView btnInstallSignalLimit;

  @NonNull
  public final TextView btnWriteParamsInDevice;

  @NonNull
  public final CardView cardViewData;

  @NonNull
  public final CardView cardViewSecond;

  @NonNull
  public final CardView cardViewThird;

  /**
   * Holds a nested binding rather than a raw view: bind finds the container_actionbar view and
   * passes it to ViewActionbarBinding.bind, so that layout's children are reached through this
   * object.
   */
  @NonNull
  public final ViewActionbarBinding containerActionbar;

  /**
   * The four spinner containers share one binding class, but each field is a separate
   * ViewTitleCheckSpinnerBinding built over a different container view. Which container a caller
   * affects depends only on which field it uses.
   */
  @NonNull
  public final ViewTitleCheckSpinnerBinding containerFiltrationType;

  @NonNull
  public final ViewTitleCheckSpinnerBinding containerFiltrationValue;

  @NonNull
  public final ViewTitleCheckSpinnerBinding containerMaxLevel;

  @NonNull
  public final ViewTitleCheckSpinnerBinding containerMode;

  /**
   * Built with ViewTitleCheckEdittextBinding.bind, a different class from the spinner containers
   * above, so it exposes that class's fields instead.
   */
  @NonNull
  public final ViewTitleCheckEdittextBinding containerNetworkAddress;

  @NonNull
  public final ViewProgressBarBinding containerProgressBar;

  @NonNull
  public final EditText etNewHighValue;

  @NonNull
  public final EditText etNewLowValue;

  @NonNull
  public final Guideline guidelineEnd;

  @NonNull
  public final Guideline guidelineStart;

  @NonNull
  public final ConstraintLayout layoutBlock;

  @NonNull
  public final LinearLayout linearFirst;

  @NonNull
  public final LinearLayout linearSecond;

  @NonNull
  public final LinearLayout linearThird;

  @NonNull
  public final SwitchCompat switchOnAutoCalibrate;

  @NonNull
  public final TextView tvAnalogSignalLimit;

  @NonNull
  public final TextView tvCalibrationTitle;

  @NonNull
  public final TextView tvCntTitle;

  @NonNull
  public final TextView tvCntValue;

  @NonNull
  public final TextView tvCurrentHigh;

  @NonNull
  public final TextView tvCurrentLow;

  @NonNull
  public final TextView tvEmpty;

  @NonNull
  public final TextView tvFull;

  @NonNull
  public final TextView tvHighTitle;

  @NonNull
  public final TextView tvLevelTitle;

  @NonNull
  public final TextView tvLevelValue;

  @NonNull
  public final TextView tvLowTitle;

  @NonNull
  public final TextView tvOnAutoCalibrate;

  @NonNull
  public final TextView tvParametersTittle;

  @NonNull
  public final TextView tvState;

  @NonNull
  public final Guideline vertivalGuide50;

  @NonNull
  public final Guideline vertivalGuide70;

  /**
   * Private, so instances come only from bind, and only after every lookup there has found its
   * view. Each public field therefore holds a located view or nested binding.
   */
  private TdUsbSettingsFragmentBinding(@NonNull FrameLayout rootView,
      @NonNull TextView btnAutoCalibrate, @NonNull TextView btnEmpty, @NonNull TextView btnFull,
      @NonNull TextView btnInstallSignalLimit, @NonNull TextView btnWriteParamsInDevice,
      @NonNull CardView cardViewData, @NonNull CardView cardViewSecond,
      @NonNull CardView cardViewThird, @NonNull ViewActionbarBinding containerActionbar,
      @NonNull ViewTitleCheckSpinnerBinding containerFiltrationType,
      @NonNull ViewTitleCheckSpinnerBinding containerFiltrationValue,
      @NonNull ViewTitleCheckSpinnerBinding containerMaxLevel,
      @NonNull ViewTitleCheckSpinnerBinding containerMode,
      @NonNull ViewTitleCheckEdittextBinding containerNetworkAddress,
      @NonNull ViewProgressBarBinding containerProgressBar, @NonNull EditText etNewHighValue,
      @NonNull EditText etNewLowValue, @NonNull Guideline guidelineEnd,
      @NonNull Guideline guidelineStart, @NonNull ConstraintLayout layoutBlock,
      @NonNull LinearLayout linearFirst, @NonNull LinearLayout linearSecond,
      @NonNull LinearLayout linearThird, @NonNull SwitchCompat switchOnAutoCalibrate,
      @NonNull TextView tvAnalogSignalLimit, @NonNull TextView tvCalibrationTitle,
      @NonNull TextView tvCntTitle, @NonNull TextView tvCntValue, @NonNull TextView tvCurrentHigh,
      @NonNull TextView tvCurrentLow, @NonNull TextView tvEmpty, @NonNull TextView tvFull,
      @NonNull TextView tvHighTitle, @NonNull TextView tvLevelTitle, @NonNull TextView tvLevelValue,
      @NonNull TextView tvLowTitle, @NonNull TextView tvOnAutoCalibrate,
      @NonNull TextView tvParametersTittle, @NonNull TextView tvState,
      @NonNull Guideline vertivalGuide50, @NonNull Guideline vertivalGuide70) {
    this.rootView = rootView;
    this.btnAutoCalibrate = btnAutoCalibrate;
    this.btnEmpty = btnEmpty;
    this.btnFull = btnFull;
    this.btnInstallSignalLimit = btnInstallSignalLimit;
    this.btnWriteParamsInDevice = btnWriteParamsInDevice;
    this.cardViewData = cardViewData;
    this.cardViewSecond = cardViewSecond;
    this.cardViewThird = cardViewThird;
    this.containerActionbar = containerActionbar;
    this.containerFiltrationType = containerFiltrationType;
    this.containerFiltrationValue = containerFiltrationValue;
    this.containerMaxLevel = containerMaxLevel;
    this.containerMode = containerMode;
    this.containerNetworkAddress = containerNetworkAddress;
    this.containerProgressBar = containerProgressBar;
    this.etNewHighValue = etNewHighValue;
    this.etNewLowValue = etNewLowValue;
    this.guidelineEnd = guidelineEnd;
    this.guidelineStart = guidelineStart;
    this.layoutBlock = layoutBlock;
    this.linearFirst = linearFirst;
    this.linearSecond = linearSecond;
    this.linearThird = linearThird;
    this.switchOnAutoCalibrate = switchOnAutoCalibrate;
    this.tvAnalogSignalLimit = tvAnalogSignalLimit;
    this.tvCalibrationTitle = tvCalibrationTitle;
    this.tvCntTitle = tvCntTitle;
    this.tvCntValue = tvCntValue;
    this.tvCurrentHigh = tvCurrentHigh;
    this.tvCurrentLow = tvCurrentLow;
    this.tvEmpty = tvEmpty;
    this.tvFull = tvFull;
    this.tvHighTitle = tvHighTitle;
    this.tvLevelTitle = tvLevelTitle;
    this.tvLevelValue = tvLevelValue;
    this.tvLowTitle = tvLowTitle;
    this.tvOnAutoCalibrate = tvOnAutoCalibrate;
    this.tvParametersTittle = tvParametersTittle;
    this.tvState = tvState;
    this.vertivalGuide50 = vertivalGuide50;
    this.vertivalGuide70 = vertivalGuide70;
  }

  /**
   * Returns the same view that was passed to bind. It narrows the ViewBinding return type to
   * FrameLayout, so callers need no cast.
   */
  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static TdUsbSettingsFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes a null parent with attachToParent false, which keeps the three-argument overload from
    // calling addView on a null parent. With no parent, LayoutInflater does not turn the root's
    // layout_ attributes into layout params.
    return inflate(inflater, null, false);
  }

  /**
   * parent may be null only when attachToParent is false, because addView is called on it
   * otherwise.
   */
  @NonNull
  public static TdUsbSettingsFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always passes false to LayoutInflater.inflate, so the call returns the layout's own root
    // rather than parent; parent still supplies layout params for that root. Attaching is done by
    // hand on the next lines, so bind receives the layout root it casts.
    View root = inflater.inflate(R.layout.td_usb_settings_fragment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs after any addView. If a required view is missing, the exception is thrown after
    // root has already been added to parent.
    return bind(root);
  }

  /**
   * Maps an existing view tree onto a new binding. rootView must be a FrameLayout whose
   * descendants carry every id below with a matching view type. A view with the right id but
   * another type throws ClassCastException at its assignment, not the NullPointerException used
   * for missing ids.
   */
  @NonNull
  public static TdUsbSettingsFragmentBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // id is assigned before every lookup, so when a lookup returns null and breaks out of this
    // labeled block, id still holds the resource id that was missing. The code after the block
    // turns that id into the error message. Example: if btn_full is absent, id equals
    // R.id.btn_full, the two earlier lookups have succeeded, and no later id is searched.
    missingId: {
      id = R.id.btn_auto_calibrate;
      // ViewBindings.findChildViewById searches the descendants of rootView, not rootView itself,
      // and returns null when no view carries the id.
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

      id = R.id.btn_install_signal_limit;
      TextView btnInstallSignalLimit = ViewBindings.findChildViewById(rootView, id);
      if (btnInstallSignalLimit == null) {
        break missingId;
      }

      id = R.id.btn_write_params_in_device;
      TextView btnWriteParamsInDevice = ViewBindings.findChildViewById(rootView, id);
      if (btnWriteParamsInDevice == null) {
        break missingId;
      }

      id = R.id.card_view_data;
      CardView cardViewData = ViewBindings.findChildViewById(rootView, id);
      if (cardViewData == null) {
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
      // Container views are looked up as plain View, because only the nested binding built from
      // them needs their concrete contents.
      View containerActionbar = ViewBindings.findChildViewById(rootView, id);
      if (containerActionbar == null) {
        break missingId;
      }
      // The nested binding is built right after its container is found. Any exception from
      // ViewActionbarBinding.bind therefore leaves this method before later ids are checked.
      ViewActionbarBinding binding_containerActionbar = ViewActionbarBinding.bind(containerActionbar);

      id = R.id.container_filtration_type;
      View containerFiltrationType = ViewBindings.findChildViewById(rootView, id);
      if (containerFiltrationType == null) {
        break missingId;
      }
      // Each spinner container is null-checked before its own ViewTitleCheckSpinnerBinding.bind
      // call, so the nested bind never receives null.
      ViewTitleCheckSpinnerBinding binding_containerFiltrationType = ViewTitleCheckSpinnerBinding.bind(containerFiltrationType);

      id = R.id.container_filtration_value;
      View containerFiltrationValue = ViewBindings.findChildViewById(rootView, id);
      if (containerFiltrationValue == null) {
        break missingId;
      }
      ViewTitleCheckSpinnerBinding binding_containerFiltrationValue = ViewTitleCheckSpinnerBinding.bind(containerFiltrationValue);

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
      // The progress bar container is the last container wrapped. After it, every lookup stores
      // the found widget directly.
      ViewProgressBarBinding binding_containerProgressBar = ViewProgressBarBinding.bind(containerProgressBar);

      id = R.id.et_new_high_value;
      EditText etNewHighValue = ViewBindings.findChildViewById(rootView, id);
      if (etNewHighValue == null) {
        break missingId;
      }

      id = R.id.et_new_low_value;
      EditText etNewLowValue = ViewBindings.findChildViewById(rootView, id);
      if (etNewLowValue == null) {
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

      id = R.id.layout_block;
      ConstraintLayout layoutBlock = ViewBindings.findChildViewById(rootView, id);
      if (layoutBlock == null) {
        break missingId;
      }

      id = R.id.linear_first;
      LinearLayout linearFirst = ViewBindings.findChildViewById(rootView, id);
      if (linearFirst == null) {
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

      id = R.id.switch_on_auto_calibrate;
      SwitchCompat switchOnAutoCalibrate = ViewBindings.findChildViewById(rootView, id);
      if (switchOnAutoCalibrate == null) {
        break missingId;
      }

      id = R.id.tv_analog_signal_limit;
      TextView tvAnalogSignalLimit = ViewBindings.findChildViewById(rootView, id);
      if (tvAnalogSignalLimit == null) {
        break missingId;
      }

      id = R.id.tv_calibration_title;
      TextView tvCalibrationTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvCalibrationTitle == null) {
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

      id = R.id.tv_current_high;
      TextView tvCurrentHigh = ViewBindings.findChildViewById(rootView, id);
      if (tvCurrentHigh == null) {
        break missingId;
      }

      id = R.id.tv_current_low;
      TextView tvCurrentLow = ViewBindings.findChildViewById(rootView, id);
      if (tvCurrentLow == null) {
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

      id = R.id.tv_high_title;
      TextView tvHighTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvHighTitle == null) {
        break missingId;
      }

      id = R.id.tv_level_title;
      TextView tvLevelTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvLevelTitle == null) {
        break missingId;
      }

      id = R.id.tv_level_value;
      TextView tvLevelValue = ViewBindings.findChildViewById(rootView, id);
      if (tvLevelValue == null) {
        break missingId;
      }

      id = R.id.tv_low_title;
      TextView tvLowTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvLowTitle == null) {
        break missingId;
      }

      id = R.id.tv_on_auto_calibrate;
      TextView tvOnAutoCalibrate = ViewBindings.findChildViewById(rootView, id);
      if (tvOnAutoCalibrate == null) {
        break missingId;
      }

      id = R.id.tv_parameters_tittle;
      TextView tvParametersTittle = ViewBindings.findChildViewById(rootView, id);
      if (tvParametersTittle == null) {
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

      // Reached only when every lookup above found its view. The arguments follow the
      // constructor's parameter order, with the nested bindings passed in place of the raw
      // container views. The FrameLayout cast is the last check that can fail.
      return new TdUsbSettingsFragmentBinding((FrameLayout) rootView, btnAutoCalibrate, btnEmpty,
          btnFull, btnInstallSignalLimit, btnWriteParamsInDevice, cardViewData, cardViewSecond,
          cardViewThird, binding_containerActionbar, binding_containerFiltrationType,
          binding_containerFiltrationValue, binding_containerMaxLevel, binding_containerMode,
          binding_containerNetworkAddress, binding_containerProgressBar, etNewHighValue,
          etNewLowValue, guidelineEnd, guidelineStart, layoutBlock, linearFirst, linearSecond,
          linearThird, switchOnAutoCalibrate, tvAnalogSignalLimit, tvCalibrationTitle, tvCntTitle,
          tvCntValue, tvCurrentHigh, tvCurrentLow, tvEmpty, tvFull, tvHighTitle, tvLevelTitle,
          tvLevelValue, tvLowTitle, tvOnAutoCalibrate, tvParametersTittle, tvState,
          vertivalGuide50, vertivalGuide70);
    }
    // Runs only after a break. getResourceName turns the numeric id into its package:type/name
    // form, and it throws Resources.NotFoundException if the id is unknown to rootView's
    // resources.
    String missingId = rootView.getResources().getResourceName(id);
    // Throws instead of returning null, so the @NonNull return contract holds. The message names
    // only the first missing id in lookup order, even when several are absent.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
