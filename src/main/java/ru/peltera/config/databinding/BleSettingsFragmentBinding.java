/*
 * Gives typed access to the views of the ble_settings_fragment layout, so callers need no lookups
 * by id of their own. A caller either inflates the layout through one of the inflate methods,
 * which hand the new root to bind, or passes an already inflated root straight to bind. bind looks
 * up each id in a fixed order and wraps the six included containers in their own binding classes.
 * It builds the object through the private constructor only when every lookup succeeds. The first
 * id that is not found ends binding with a NullPointerException naming that id.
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
 * Each instance is tied to one view tree: all fields are final and assigned once by the
 * constructor, so a binding keeps pointing at the views it was built from even if the hierarchy is
 * later changed.
 */
public final class BleSettingsFragmentBinding implements ViewBinding {
  /**
   * The root of the inflated tree, returned by getRoot. bind casts the view it is given to
   * FrameLayout, so the layout's top element must be a FrameLayout or binding fails with a
   * ClassCastException.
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
  public final TextView btnSaveChangesInModuleTdQ;

  @NonNull
  public final TextView btnWriteParamsInDevice;

  @NonNull
  public final CardView cardViewData;

  @NonNull
  public final CardView cardViewSecond;

  @NonNull
  public final CardView cardViewThird;

  /**
   * Holds the binding of the included action bar layout, not its root view; that layout's own
   * views are reached through this object.
   */
  @NonNull
  public final ViewActionbarBinding containerActionbar;

  /**
   * Three fields share this binding type because the same binding class is applied to three
   * different container views; each instance sees only the views under its own container.
   */
  @NonNull
  public final ViewTitleCheckSpinnerBinding containerCorrectionMode;

  @NonNull
  public final ViewTitleCheckSpinnerBinding containerFiltrationValue;

  @NonNull
  public final ViewTitleCheckSpinnerBinding containerMaxLevel;

  @NonNull
  public final ViewPasswordControlForScreenBinding containerPasswordControl;

  @NonNull
  public final ViewProgressBarBinding containerProgressBar;

  @NonNull
  public final EditText etMacAddressTdQValue;

  /**
   * Guidelines draw nothing, but bind requires their ids like any other view, so a layout without
   * them fails to bind.
   */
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

  /**
   * Typed as SwitchCompat, so the view with this id must be that class or a subclass; any other
   * type fails with a ClassCastException at the assignment in bind.
   */
  @NonNull
  public final SwitchCompat switchOnAutoCalibrate;

  @NonNull
  public final TextView tvCalibrationTitle;

  @NonNull
  public final TextView tvCntTitle;

  @NonNull
  public final TextView tvCntValue;

  @NonNull
  public final TextView tvEmpty;

  @NonNull
  public final TextView tvFull;

  @NonNull
  public final TextView tvLevelTitle;

  @NonNull
  public final TextView tvLevelValue;

  @NonNull
  public final TextView tvMacAddressTdQTitle;

  @NonNull
  public final TextView tvOnAutoCalibrate;

  @NonNull
  public final TextView tvParametersTittle;

  @NonNull
  public final TextView tvPasswordTdQModuleTitle;

  @NonNull
  public final TextView tvState;

  @NonNull
  public final TextView tvTdQSettingsTitle;

  @NonNull
  public final Guideline vertivalGuide50;

  @NonNull
  public final Guideline vertivalGuide70;

  /**
   * Private, so instances come only from bind, which checks each argument for null before calling.
   * The parameter order must match the call in bind exactly, since most parameters share a type
   * and a swap would still compile.
   */
  private BleSettingsFragmentBinding(@NonNull FrameLayout rootView,
      @NonNull TextView btnAutoCalibrate, @NonNull TextView btnEmpty, @NonNull TextView btnFull,
      @NonNull TextView btnSaveChangesInModuleTdQ, @NonNull TextView btnWriteParamsInDevice,
      @NonNull CardView cardViewData, @NonNull CardView cardViewSecond,
      @NonNull CardView cardViewThird, @NonNull ViewActionbarBinding containerActionbar,
      @NonNull ViewTitleCheckSpinnerBinding containerCorrectionMode,
      @NonNull ViewTitleCheckSpinnerBinding containerFiltrationValue,
      @NonNull ViewTitleCheckSpinnerBinding containerMaxLevel,
      @NonNull ViewPasswordControlForScreenBinding containerPasswordControl,
      @NonNull ViewProgressBarBinding containerProgressBar,
      @NonNull EditText etMacAddressTdQValue, @NonNull Guideline guidelineEnd,
      @NonNull Guideline guidelineStart, @NonNull ConstraintLayout layoutBlock,
      @NonNull LinearLayout linearFirst, @NonNull LinearLayout linearSecond,
      @NonNull LinearLayout linearThird, @NonNull SwitchCompat switchOnAutoCalibrate,
      @NonNull TextView tvCalibrationTitle, @NonNull TextView tvCntTitle,
      @NonNull TextView tvCntValue, @NonNull TextView tvEmpty, @NonNull TextView tvFull,
      @NonNull TextView tvLevelTitle, @NonNull TextView tvLevelValue,
      @NonNull TextView tvMacAddressTdQTitle, @NonNull TextView tvOnAutoCalibrate,
      @NonNull TextView tvParametersTittle, @NonNull TextView tvPasswordTdQModuleTitle,
      @NonNull TextView tvState, @NonNull TextView tvTdQSettingsTitle,
      @NonNull Guideline vertivalGuide50, @NonNull Guideline vertivalGuide70) {
    this.rootView = rootView;
    this.btnAutoCalibrate = btnAutoCalibrate;
    this.btnEmpty = btnEmpty;
    this.btnFull = btnFull;
    this.btnSaveChangesInModuleTdQ = btnSaveChangesInModuleTdQ;
    this.btnWriteParamsInDevice = btnWriteParamsInDevice;
    this.cardViewData = cardViewData;
    this.cardViewSecond = cardViewSecond;
    this.cardViewThird = cardViewThird;
    this.containerActionbar = containerActionbar;
    this.containerCorrectionMode = containerCorrectionMode;
    this.containerFiltrationValue = containerFiltrationValue;
    this.containerMaxLevel = containerMaxLevel;
    this.containerPasswordControl = containerPasswordControl;
    this.containerProgressBar = containerProgressBar;
    this.etMacAddressTdQValue = etMacAddressTdQValue;
    this.guidelineEnd = guidelineEnd;
    this.guidelineStart = guidelineStart;
    this.layoutBlock = layoutBlock;
    this.linearFirst = linearFirst;
    this.linearSecond = linearSecond;
    this.linearThird = linearThird;
    this.switchOnAutoCalibrate = switchOnAutoCalibrate;
    this.tvCalibrationTitle = tvCalibrationTitle;
    this.tvCntTitle = tvCntTitle;
    this.tvCntValue = tvCntValue;
    this.tvEmpty = tvEmpty;
    this.tvFull = tvFull;
    this.tvLevelTitle = tvLevelTitle;
    this.tvLevelValue = tvLevelValue;
    this.tvMacAddressTdQTitle = tvMacAddressTdQTitle;
    this.tvOnAutoCalibrate = tvOnAutoCalibrate;
    this.tvParametersTittle = tvParametersTittle;
    this.tvPasswordTdQModuleTitle = tvPasswordTdQModuleTitle;
    this.tvState = tvState;
    this.tvTdQSettingsTitle = tvTdQSettingsTitle;
    this.vertivalGuide50 = vertivalGuide50;
    this.vertivalGuide70 = vertivalGuide70;
  }

  /**
   * Narrows the View return type of ViewBinding.getRoot to FrameLayout, so callers can use
   * FrameLayout methods without a cast.
   */
  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates without a parent, so LayoutInflater has no parent to build layout params from, and
   * the root's layout_ attributes are not turned into LayoutParams. Use the three-argument form
   * when the view will be placed in a known container.
   */
  @NonNull
  public static BleSettingsFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BleSettingsFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater always gets false for attachment. Passing the parent still lets it build
    // matching LayoutParams, while the explicit addView below keeps attachment under this method's
    // control and ensures root is the inflated layout's own top view, not the parent.
    View root = inflater.inflate(R.layout.ble_settings_fragment, parent, false);
    // Setting attachToParent to true requires a non-null parent; with a null parent the addView
    // call throws a NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs after addView, so a missing id fails only once the root is already inside the
    // parent.
    return bind(root);
  }

  /**
   * Precondition: rootView must be the root of a ble_settings_fragment tree whose top view is a
   * FrameLayout. Lookups run in declaration order and the cast to FrameLayout happens only after
   * all of them, so a tree missing an id reports the NullPointerException even if its root type is
   * also wrong.
   */
  @NonNull
  public static BleSettingsFragmentBinding bind(@NonNull View rootView) {
    // On the first missing view, leave the block with its id for the error message.
    int id;
    missingId: {
      // id is reassigned before each lookup so that, at any break, it still holds the id that
      // failed. For example, if btn_auto_calibrate is present and btn_empty is absent, the break
      // after the btn_empty lookup leaves id at R.id.btn_empty.
      id = R.id.btn_auto_calibrate;
      // findChildViewById searches the children of rootView and their descendants, returning the
      // first match in child order or null. The generic result is cast to TextView on assignment,
      // so a view with this id of another class throws a ClassCastException here instead of being
      // reported as missing.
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

      id = R.id.btn_save_changes_in_module_td_q;
      TextView btnSaveChangesInModuleTdQ = ViewBindings.findChildViewById(rootView, id);
      if (btnSaveChangesInModuleTdQ == null) {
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
      // Container ids are looked up as plain View because only their existence is checked here;
      // the view is then handed to the included layout's binding class.
      View containerActionbar = ViewBindings.findChildViewById(rootView, id);
      if (containerActionbar == null) {
        break missingId;
      }
      // This nested bind runs before the remaining lookups, so anything it throws for the action
      // bar surfaces before later missing ids in this layout are checked.
      ViewActionbarBinding binding_containerActionbar = ViewActionbarBinding.bind(containerActionbar);

      id = R.id.container_correction_mode;
      View containerCorrectionMode = ViewBindings.findChildViewById(rootView, id);
      if (containerCorrectionMode == null) {
        break missingId;
      }
      // The same binding class is applied to each of the three containers in turn, giving three
      // independent objects over different subtrees.
      ViewTitleCheckSpinnerBinding binding_containerCorrectionMode = ViewTitleCheckSpinnerBinding.bind(containerCorrectionMode);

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

      id = R.id.container_password_control;
      View containerPasswordControl = ViewBindings.findChildViewById(rootView, id);
      if (containerPasswordControl == null) {
        break missingId;
      }
      ViewPasswordControlForScreenBinding binding_containerPasswordControl = ViewPasswordControlForScreenBinding.bind(containerPasswordControl);

      id = R.id.container_progress_bar;
      View containerProgressBar = ViewBindings.findChildViewById(rootView, id);
      if (containerProgressBar == null) {
        break missingId;
      }
      // After this, all six nested bindings exist; the remaining lookups are plain views.
      ViewProgressBarBinding binding_containerProgressBar = ViewProgressBarBinding.bind(containerProgressBar);

      id = R.id.et_mac_address_td_q_value;
      EditText etMacAddressTdQValue = ViewBindings.findChildViewById(rootView, id);
      if (etMacAddressTdQValue == null) {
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

      id = R.id.tv_mac_address_td_q_title;
      TextView tvMacAddressTdQTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvMacAddressTdQTitle == null) {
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

      id = R.id.tv_password_td_q_module_title;
      TextView tvPasswordTdQModuleTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvPasswordTdQModuleTitle == null) {
        break missingId;
      }

      id = R.id.tv_state;
      TextView tvState = ViewBindings.findChildViewById(rootView, id);
      if (tvState == null) {
        break missingId;
      }

      id = R.id.tv_td_q_settings_title;
      TextView tvTdQSettingsTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTdQSettingsTitle == null) {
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

      // Every local here is non-null by the checks above. The cast throws a ClassCastException if
      // rootView is not a FrameLayout, and the argument order mirrors the constructor's parameter
      // list.
      return new BleSettingsFragmentBinding((FrameLayout) rootView, btnAutoCalibrate, btnEmpty,
          btnFull, btnSaveChangesInModuleTdQ, btnWriteParamsInDevice, cardViewData,
          cardViewSecond, cardViewThird, binding_containerActionbar, binding_containerCorrectionMode,
          binding_containerFiltrationValue, binding_containerMaxLevel, binding_containerPasswordControl,
          binding_containerProgressBar, etMacAddressTdQValue, guidelineEnd, guidelineStart,
          layoutBlock, linearFirst, linearSecond, linearThird, switchOnAutoCalibrate,
          tvCalibrationTitle, tvCntTitle, tvCntValue, tvEmpty, tvFull, tvLevelTitle, tvLevelValue,
          tvMacAddressTdQTitle, tvOnAutoCalibrate, tvParametersTittle, tvPasswordTdQModuleTitle,
          tvState, tvTdQSettingsTitle, vertivalGuide50, vertivalGuide70);
    }
    // Reached only through a break. getResourceName turns the numeric id into a
    // "package:type/entry" string, e.g. "ru.peltera.config:id/btn_empty" when btn_empty is missing.
    // An id these resources do not know makes it throw Resources.NotFoundException instead.
    String missingId = rootView.getResources().getResourceName(id);
    // The message carries the resource name rather than the numeric id, so it stays readable.
    // Nothing is partly built, since no binding object exists until every lookup has passed.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
