/*
 * Android MVP view for a TD sensor's BLE settings screen. It wires the widgets, sends every user
 * action to the presenter callback, and draws the values the presenter pushes in a
 * TdBleSettingsScreenContent. onFinishInflate has to run first, because it stores
 * presenterCallback, which every listener, popup and dialog here calls. Until data arrives, it
 * also fills value fields with loading placeholders. After that, the presenter calls
 * attachScreenContent for a full render, updateParamsAfterAllDataResponse after a full read, or
 * updateParamsAfterSettingsAutoUpdateResponse for periodic counter and level refreshes. Dialogs
 * are registered by tag through the base class so the presenter can save their state and later
 * remove it.
 */
package ru.peltera.config.ui.configurator.ble.td.td_settings.view

import android.content.ServiceConnection
import android.text.InputType
import android.view.View
import android.widget.ImageView
import androidx.annotation.StringRes
import androidx.appcompat.view.ContextThemeWrapper
import androidx.appcompat.widget.PopupMenu
import androidx.fragment.app.Fragment
import com.google.android.material.snackbar.Snackbar
import java.lang.ref.WeakReference
import ru.peltera.config.R
import ru.peltera.config.databinding.BleSettingsFragmentBinding
import ru.peltera.config.internal.util.addMenuItems
import ru.peltera.config.internal.util.configuration
import ru.peltera.config.internal.util.content
import ru.peltera.config.internal.util.hideKeyboard
import ru.peltera.config.internal.util.setImageByCheck
import ru.peltera.config.internal.util.setProgressState
import ru.peltera.config.internal.util.setSelectedPosition
import ru.peltera.config.internal.util.setStableState
import ru.peltera.config.internal.util.setVisibilityOrInvis
import ru.peltera.config.internal.util.showAlertDialog
import ru.peltera.config.internal.util.showDialogCreatePasswordForBleDevice
import ru.peltera.config.internal.util.showDialogEnterPasswordForBleDevice
import ru.peltera.config.internal.util.utilSetTextColor
import ru.peltera.config.internal.util.TitleCheckIndicator
import ru.peltera.config.model.arguments.TdSettingDeviceArguments
import ru.peltera.config.ui.base.mvp.view.BaseBleMvpView
import ru.peltera.config.ui.configurator.adapter.TextSpinnerArrayAdapter
import ru.peltera.config.ui.configurator.ble.td.td_device_data.view.TdBleDeviceDataViewImpl
import ru.peltera.config.ui.configurator.ble.td.td_settings.screen_content.TdBleSettingsScreenContent

/**
 * The firmware version in fragmentArgs decides which max-level values the spinner offers. The weak
 * fragment reference is passed to the base view, which uses it for service binding and dialogs.
 */
class TdBleSettingsViewImpl(
  private val binding: BleSettingsFragmentBinding,
  parentFragment: WeakReference<Fragment>,
  internal val fragmentArgs: TdSettingDeviceArguments
) : BaseBleMvpView<TdBleSettingsView.PresenterCallback>(parentFragment), TdBleSettingsView {
  
  /**
   * Taken from the binding root and used for string lookups, spinner adapters, dialogs and the
   * themed popup menu.
   */
  override val context = binding.root.context
  
  override fun onFinishInflate(presenterCallback: TdBleSettingsView.PresenterCallback) {
    this.presenterCallback = presenterCallback
    
    // Sets a title from a static resource for now. updateParamsAfterAllDataResponse replaces it
    // with a composed string that includes the serial number.
    binding.containerActionbar.configuration(
      R.string.settings,
      null,
      R.drawable.arrow_back_black,
      { presenterCallback.onBtnBackClick() },
      R.drawable.more_vert_black,
      { presenterCallback.onShowOptionMenuClick() }
    )
    
    binding.tvPasswordTdQModuleTitle.setText(R.string.td_q_password)
    binding.containerPasswordControl.content {
      text {
        setColorAttrRes(R.attr.colorTextNormal)
        // The digit regex matches the numeric password input type, so the field accepts only
        // digits, up to the length set by the integer resource.
        setDigitsRegex("[0-9]+".toRegex())
        setInputType(InputType.TYPE_CLASS_NUMBER or InputType.TYPE_NUMBER_VARIATION_PASSWORD)
      }
      hint {
        setHintRes(R.string.password)
        setColorAttrRes(R.attr.colorTextEtHint)
      }
      error { setEnabled(false) }
      counter {
        setEnabled(true)
        setColorAttrRes(R.attr.colorTextNormal)
        setMaxLengthIntegerRes(R.integer.ble_sensor_password_max_length)
      }
      passwordToggle {
        setEnabled(true)
        setIconTintColorAttr(R.attr.colorIcon)
      }
    }
    binding.tvMacAddressTdQTitle.setText(R.string.td_q_mac)
    
    binding.etMacAddressTdQValue.setHint(R.string.enter_value)
    
    binding.tvTdQSettingsTitle.setText(R.string.td_q_connection_settings)
    
    binding.tvParametersTittle.setText(R.string.parameters)
    
    // The TdQ connection block stays hidden until updateParamsAfterAllDataResponse receives a
    // non-null TdQ MAC address.
    binding.linearThird.visibility = View.GONE
    
    
    binding.containerCorrectionMode.content {
      title {
        setTextRes(R.string.correction_mode)
      }
      
      spinner {
        
        // Items are string resource ids, and getItemId returns that id. The presenter therefore
        // gets both the position (0 = off, 1 = on, 2 = refilling detection) and the resource id
        // itself.
        val correctionModeSpinnerData = arrayListOf(
          R.string.off,
          R.string.on,
          R.string.enabled_refilling_detection_mode
        )
        adapter = TextSpinnerArrayAdapter(
          correctionModeSpinnerData,
          putTextInView = { textView, value ->
            textView.setText(value)
          },
          getItemId = { _, value -> value.toLong() },
          context,
          R.layout.ble_settings_fragment_spinner_item
        )
        setOnItemSelected { position, value ->
          presenterCallback.onModeCorrectionItemSelected(position, value)
        }
      }
    }
    
    binding.btnSaveChangesInModuleTdQ.setText(R.string.save)
    // Reads both fields at click time and passes the MAC first, then the password. Apart from the
    // digit filter on the password, nothing is checked here.
    binding.btnSaveChangesInModuleTdQ.setOnClickListener {
      val password = binding.containerPasswordControl.etPassword.text.toString()
      val macAddress = binding.etMacAddressTdQValue.text.toString()
      presenterCallback.onBtnSaveChangesInModuleTdQClick(macAddress, password)
    }
    
    binding.containerMaxLevel.content {
      title {
        setTextRes(R.string.max_level)
      }
      
      checkIndicator {
        setCheckState(TitleCheckIndicator.State.UNCHECK)
        setImageSuccessRes(R.drawable.check_green)
        setImageFailureRes(R.drawable.check_red)
      }
      
      spinner {
        // The option list depends on firmware: when fwVersion is 0xFF, position 1 holds 64999;
        // otherwise it holds 4095. Position 0 is 1023 in both cases. The presenter's
        // maxFuelLevelSelectedSpinner indexes into whichever list was built.
        val maxLevelSpinnerData: ArrayList<Int> = if (fragmentArgs.fwVersion == 0xFF) {
          arrayListOf(1023, 64999)
        } else {
          arrayListOf(1023, 4095)
        }
        adapter = TextSpinnerArrayAdapter(
          maxLevelSpinnerData,
          putTextInView = { textView, value ->
            textView.text = value.toString()
          },
          getItemId = { _, value -> value.toLong() },
          context,
          R.layout.ble_settings_fragment_spinner_item
        )
        setOnItemSelected { position, value ->
          presenterCallback.onModeSpinnedItemSelected(position, value)
        }
      }
    }
    
    binding.containerFiltrationValue.content {
      title {
        setTextRes(R.string.filtration)
      }
      
      checkIndicator {
        setCheckState(TitleCheckIndicator.State.UNCHECK)
        setImageSuccessRes(R.drawable.check_green)
        setImageFailureRes(R.drawable.check_red)
      }
      
      spinner {
        // Filtration values 0..15
        val filtrationSpinnerData: ArrayList<Int> = Array(16) { it }.toCollection(ArrayList())
        // Because the list is built from indices, position and value are always equal, so
        // selecting position 7 reports value 7.
        adapter = TextSpinnerArrayAdapter(
          filtrationSpinnerData,
          putTextInView = { textView, value ->
            textView.text = value.toString()
          },
          getItemId = { _, value -> value.toLong() },
          context,
          R.layout.ble_settings_fragment_spinner_item
        )
        setOnItemSelected { position, value ->
          presenterCallback.onFiltrationSpinnerItemSelected(position, value)
        }
      }
    }
    
    binding.btnWriteParamsInDevice.setText(R.string.write_parameters_in_sensor)
    binding.btnWriteParamsInDevice.setOnClickListener { presenterCallback.onBtnWriteParamsInDeviceClick() }
    
    binding.tvCalibrationTitle.setText(R.string.сalibration)
    
    binding.tvOnAutoCalibrate.setText(R.string.auto_calibrate_switch_title)
    
    // The auto-calibration button starts enabled and the switch starts checked, while the Empty
    // and Full buttons start disabled. This matches what setAutoCalibrateState(true) produces.
    binding.btnAutoCalibrate.apply {
      isEnabled = true
      setText(R.string.auto_calibrate_btn_title)
      setOnClickListener { presenterCallback.onBtnAutoCalibrateClick() }
    }
    
    binding.switchOnAutoCalibrate.apply {
      isChecked = true
      // The initial isChecked is set before this listener is attached, so the starting value is
      // not reported. A later change made through setAutoCalibrateState does reach the presenter
      // whenever it actually flips the switch.
      setOnCheckedChangeListener { _, value ->
        presenterCallback.onSwitchAutoCalibrateCheckedChange(value)
      }
    }
    
    // Empty and Full show the loading placeholder until setEmptyValue and setFullValue receive
    // non-null values.
    binding.tvEmpty.setText(R.string.param_loading)
    binding.btnEmpty.apply {
      isEnabled = false
      setText(R.string.empty)
      setOnClickListener { presenterCallback.onBtnInstallEmptyClick() }
    }
    
    binding.tvFull.setText(R.string.param_loading)
    binding.btnFull.apply {
      isEnabled = false
      setText(R.string.full)
      setOnClickListener { presenterCallback.onBtnInstallFullClick() }
    }
    
    binding.tvCntTitle.setText(R.string.cnt_title)
    binding.tvCntValue.setText(R.string.param_loading)
    
    binding.tvLevelTitle.setText(R.string.level)
    binding.tvLevelValue.setText(R.string.param_loading)
    
  }
  
  /**
   * A full render. It runs the complete parameter update, then applies the auto-calibration mode,
   * the state or error line and the three check indicators, in that order.
   */
  override fun attachScreenContent(screenContent: TdBleSettingsScreenContent) = with(screenContent) {
    updateParamsAfterAllDataResponse(screenContent)
    setAutoCalibrateState(isOnAutoCalibrateChecked)
    setStableStateWithError(haveError, errorStringRes, stableState)
    setFiltrationCheckState(filtrationCheckedState, filtrationCheckedVisible)
    setMaxFuelLevelCheckState(maxFuelLevelCheckedState, maxFuelLevelCheckedVisible)
    setStatusCorrectionCheckState(tdQStatusCorrectionCheckedState, tdQStatusCorrectionCheckedVisible)
    if (isConversionToLitresEnabled) {
      binding.tvLevelTitle.setText(R.string.litres)
    } else {
      binding.tvLevelTitle.setText(R.string.level)
    }
  }
  
  override fun updateParamsAfterAllDataResponse(screenContent: TdBleSettingsScreenContent) = with(screenContent) {
    // Passes a null title resource together with a literal string. The title becomes the settings
    // text, the TD text and the serial number, separated by spaces.
    binding.containerActionbar.configuration(
      null,
      "${context.getString(R.string.settings)} ${context.getString(R.string.td_with_space)} $serialNumber",
      R.drawable.arrow_back_black,
      { presenterCallback.onBtnBackClick() },
      R.drawable.more_vert_black,
      { presenterCallback.onShowOptionMenuClick() }
    )
    
    // Both positions index into the lists built in onFinishInflate, so they must be valid for the
    // firmware-dependent max-level list and for the 16-entry filtration list.
    binding.containerMaxLevel.setSelectedPosition(screenContent.maxFuelLevelSelectedSpinner)
    
    binding.containerFiltrationValue.setSelectedPosition(screenContent.filtrationSelectedSpinner)
    
    // A non-null MAC fills the TdQ fields, selects the correction mode and shows the block. When
    // the MAC is null, none of these are touched, so a block that is already visible stays
    // visible.
    if (tdQMacAddress != null) {
      binding.etMacAddressTdQValue.setText(tdQMacAddress.toString())
      binding.containerPasswordControl.etPassword.setText(tdQPassword.toString())
      binding.containerCorrectionMode.setSelectedPosition(screenContent.tdQStatusCorrectionSpinner)
      binding.linearThird.visibility = View.VISIBLE
    }
    
    setEmptyValue(empty)
    
    setFullValue(full)
    
    
    // A null counter shows the loading placeholder instead of a number.
    if (cnt != null) {
      binding.tvCntValue.text = cnt.toString()
    } else {
      binding.tvCntValue.setText(R.string.param_loading)
    }
    
    
    
    if (screenContent.isConversionToLitresEnabled) {
      binding.tvLevelTitle.setText(R.string.litres)
    } else {
      binding.tvLevelTitle.setText(R.string.level)
    }
    binding.tvLevelValue.text = level.toString()
  }
  
  /**
   * A light update for periodic responses. Only the counter and level views change; spinners,
   * fields and the title are left as they are.
   */
  override fun updateParamsAfterSettingsAutoUpdateResponse(screenContent: TdBleSettingsScreenContent) = with(screenContent) {
    // The local copy gives one stable value to null-check and then convert. Unlike the full
    // update, the counter is shown through toInt() here.
    val cnt = cnt
    if (cnt != null) {
      binding.tvCntValue.text = cnt.toInt().toString()
    } else {
      binding.tvCntValue.setText(R.string.param_loading)
    }
    
    
    
    binding.tvLevelValue.text = level.toString()
  }
  
  /**
   * Drives the action bar's progress state, which is separate from the containerProgressBar used
   * by showProgress.
   */
  override fun showCommunicatedProgress() {
    binding.containerActionbar.setProgressState(true)
  }
  
  override fun hideCommunicatedProgress() {
    binding.containerActionbar.setProgressState(false)
  }
  
  /**
   * A null value shows the loading placeholder. Both the full update and the auto-calibration
   * response go through here.
   */
  override fun setFullValue(full: Int?) {
    if (full != null) {
      binding.tvFull.text = full.toString()
    } else {
      binding.tvFull.setText(R.string.param_loading)
    }
  }
  
  override fun setEmptyValue(empty: Int?) {
    if (empty != null) {
      binding.tvEmpty.text = empty.toString()
    } else {
      binding.tvEmpty.setText(R.string.param_loading)
    }
  }
  
  /**
   * Both values are non-null here, so the Empty and Full labels always show numbers after an
   * auto-calibration response.
   */
  override fun updateAfterAutoCalibrateResponse(empty: Int, full: Int) {
    setEmptyValue(empty)
    setFullValue(full)
  }
  
  /**
   * The shared util decides between the error branch and the stable-state branch. The error branch
   * makes tvState visible and sets its text and color from the resources it is given.
   */
  override fun setStableStateWithError(haveError: Boolean, @StringRes errorStringRes: Int?, stableState: Boolean?) {
    ru.peltera.config.internal.util.setStableStateWithError(
      haveError, errorStringRes, stableState,
      onShowError = { messageRes, colorRes ->
        binding.tvState.apply {
          visibility = View.VISIBLE
          setText(messageRes)
          utilSetTextColor(colorRes)
        }
      },
      onShowStableState = { isStable ->
        binding.tvState.setStableState(isStable)
      }
    )
  }
  
  /**
   * Auto calibration and manual calibration exclude each other. With state true, the auto button
   * is enabled and Empty/Full are disabled; with false, the reverse. Setting isChecked here fires
   * the switch listener when the value changes.
   */
  override fun setAutoCalibrateState(state: Boolean) {
    binding.switchOnAutoCalibrate.isChecked = state
    binding.btnEmpty.isEnabled = !state
    binding.btnFull.isEnabled = !state
    binding.btnAutoCalibrate.isEnabled = state
  }
  
  /**
   * state chooses the success or failure image. The visibility flag goes separately to
   * setVisibilityOrInvis.
   */
  private fun setImageViewCheckState(ivCheck: ImageView, state: Boolean, visibility: Boolean) {
    if (state) {
      ivCheck.setImageByCheck(true)
    } else {
      ivCheck.setImageByCheck(false)
    }
    ivCheck.setVisibilityOrInvis(visibility)
  }
  
  override fun setFiltrationCheckState(state: Boolean, visibility: Boolean) {
    setImageViewCheckState(
      binding.containerFiltrationValue.ivCheck,
      state,
      visibility
    )
  }
  
  override fun setStatusCorrectionCheckState(state: Boolean, visibility: Boolean) {
    setImageViewCheckState(
      binding.containerCorrectionMode.ivCheck,
      state,
      visibility
    )
  }
  
  /**
   * The popup is anchored to the action bar's options button. Item ids are matched against
   * TdBleDeviceDataViewImpl.PopupMenuId, so the menuItems ids must come from that enum. Any other
   * id returns false, leaving the click unhandled.
   */
  override fun showOptionsMenu(menuItems: List<Pair<Int, Int>>) {
    val popupMenu = PopupMenu(ContextThemeWrapper(context, R.style.PopupMenu), binding.containerActionbar.btnOptionsMenu)
    popupMenu.menu.addMenuItems(menuItems)
    popupMenu.setOnMenuItemClickListener { menuItem ->
      return@setOnMenuItemClickListener when (menuItem.itemId) {
        TdBleDeviceDataViewImpl.PopupMenuId.INSTALL_CARD.menuItemId -> {
          presenterCallback.onOptionsMenuInstallCardClick()
          true
        }
        TdBleDeviceDataViewImpl.PopupMenuId.HELP.menuItemId -> {
          presenterCallback.onOptionsMenuReferenceClick()
          true
        }
        else -> false
      }
    }
    popupMenu.show()
  }
  
  override fun setMaxFuelLevelCheckState(state: Boolean, visibility: Boolean) {
    setImageViewCheckState(
      binding.containerMaxLevel.ivCheck,
      state,
      visibility
    )
  }
  
  
  /**
   * Returns without doing anything when a dialog with this tag is already registered, so the same
   * tag never stacks twice. The saved pair holds the error resource and the action id, although
   * this dialog does not display the error.
   */
  override fun showDialogCreatePassword(tag: String, errorStringResources: Int?, actionId: Int) {
    if (containsDialogInStack(tag)) return
    context.showDialogCreatePasswordForBleDevice(
      { presenterCallback.onCreateNewPasswordClick(it, actionId) },
      { presenterCallback.onRemoveDialogState(tag) },
      true
    ).let { dialogObject ->
      addToStack(dialogObject, tag, errorStringResources to actionId) { presenterCallback.onSaveDialogState(it) }
    }
  }
  
  /**
   * Works like the create dialog but also displays the error resource. On confirmation, the
   * entered password and the action id go to the presenter.
   */
  override fun showDialogEnterPassword(tag: String, errorStringResources: Int?, actionId: Int) {
    if (containsDialogInStack(tag)) return
    context.showDialogEnterPasswordForBleDevice(
      null,
      errorStringResources,
      { presenterCallback.onEnterPasswordClick(it, actionId) },
      { presenterCallback.onRemoveDialogState(tag) },
      true
    ).let { dialogObject ->
      addToStack(dialogObject, tag, errorStringResources to actionId) { presenterCallback.onSaveDialogState(it) }
    }
  }
  
  /**
   * The positive button removes the saved state before reporting the confirmation and closing. The
   * negative button only cancels the dialog, leaving state removal to the cancel listener.
   * paramStringResource is saved with the action id but is not shown in the dialog.
   */
  override fun showDialogConfirmAction(tag: String, paramStringResource: Int?, actionId: Int) {
    if (containsDialogInStack(tag)) return
    context.showAlertDialog(
      title = R.string.attention,
      message = R.string.confirm_of_action_message,
      positiveBtn = R.string.Ok,
      positiveBtnClick = { dialog, _ ->
        presenterCallback.onRemoveDialogState(tag)
        presenterCallback.onConfirmActionClick(actionId)
        dialog.dismiss()
      },
      negativeBtn = R.string.cancel,
      negativeBtnClick = { dialog, _ -> dialog.cancel() },
      cancelable = true,
      cancelListener = { presenterCallback.onRemoveDialogState(tag) }
    ).let { dialogObject ->
      addToStack(dialogObject, tag, paramStringResource to actionId) { presenterCallback.onSaveDialogState(it) }
    }
  }
  
  /**
   * Drives the screen-wide progress container, which is separate from the action-bar indicator
   * used during communication.
   */
  override fun showProgress() {
    binding.containerProgressBar.setProgressState(true)
  }
  
  override fun hideProgress() {
    binding.containerProgressBar.setProgressState(false)
  }
  
  /**
   * Binding and unbinding are delegated to the base view. The presenter owns the ServiceConnection
   * and must pass the same instance to both calls.
   */
  override fun attachSensorService(connection: ServiceConnection) {
    bindSensorService(connection)
  }
  
  override fun detachSensorService(connection: ServiceConnection) {
    unbindSensorService(connection)
  }
  
  override fun showSnackBar(message: String) {
    Snackbar.make(binding.root, message, Snackbar.LENGTH_SHORT).apply { show() }
  }
  
  /**
   * When args is null, the plain string is used; otherwise the resource is formatted with args as
   * its single argument.
   */
  override fun showSnackBar(@StringRes message: Int, args: Any?) {
    val text = if (args != null) context.getString(message, args) else context.getString(message)
    Snackbar.make(binding.root, text, Snackbar.LENGTH_SHORT).apply { show() }
  }
  
  override fun hideKeyboard() {
    binding.root.hideKeyboard()
  }
  
  /**
   * Removes the dialog registered under this tag through the base view's dialog stack.
   */
  override fun removeDialog(tag: String) {
    removeDialogFromStack(tag)
  }
  
  /**
   * Clears every dialog registered through the base view, for example when the presenter resets
   * the screen.
   */
  override fun clearDialogsStack() {
    clearAlertDialogStack()
  }
}
