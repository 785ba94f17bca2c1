/*
 * Binds the TD-600 USB sensor settings screen to its presenter. onFinishInflate wires every
 * control of the view binding to presenter callbacks and sets placeholder text; after that, the
 * attach and update methods push screen-model values into spinners, text fields and check
 * indicators. attachScreenContent redraws everything, while the narrower update methods refresh
 * only the fields that one device response touches. The firmware version passed in at construction
 * decides which filtration types are offered. Dialogs live in a tag-keyed stack from the base
 * class, so a tag that is already showing is not opened twice, and each dialog reports its state
 * to the presenter for saving and removal.
 */
package ru.peltera.config.ui.configurator.usb.td_600.settings.view

import android.content.Context
import android.content.ServiceConnection
import android.view.View
import androidx.fragment.app.Fragment
import com.google.android.material.snackbar.Snackbar
import java.lang.ref.WeakReference
import ru.peltera.config.R
import ru.peltera.config.databinding.Td600UsbSettingsFragmentBinding
import ru.peltera.config.internal.util.configuration
import ru.peltera.config.internal.util.content
import ru.peltera.config.internal.util.hideKeyboard
import ru.peltera.config.internal.util.selectedItem
import ru.peltera.config.internal.util.setCheckState
import ru.peltera.config.internal.util.setItems
import ru.peltera.config.internal.util.setProgressState
import ru.peltera.config.internal.util.setSelectedItem
import ru.peltera.config.internal.util.setSelectedPosition
import ru.peltera.config.internal.util.setStableState
import ru.peltera.config.internal.util.setStableStateWithError
import ru.peltera.config.internal.util.setVisibility
import ru.peltera.config.internal.util.showAlertDialog
import ru.peltera.config.internal.util.showDialogCreatePasswordForBleDevice
import ru.peltera.config.internal.util.showDialogEnterPasswordForBleDevice
import ru.peltera.config.internal.util.utilSetTextColor
import ru.peltera.config.internal.util.td600GetTypeFiltration
import ru.peltera.config.internal.util.usbGetSpinnerItemsForFiltrationType
import ru.peltera.config.internal.util.usbGetSpinnerItemsForFiltrationValue
import ru.peltera.config.internal.util.usbGetSpinnerSelectedPositionForFiltrationType
import ru.peltera.config.internal.util.usbGetSpinnerSelectedPositionForFiltrationValue
import ru.peltera.config.internal.util.usbGetSpinnerSelectedPositionForMaxLevel
import ru.peltera.config.model.sensors.SensorParamCheckedContainer
import ru.peltera.config.model.sensors.SensorTdUsbMode
import ru.peltera.config.ui.base.mvp.view.BaseUsbMvpViewNew
import ru.peltera.config.ui.configurator.usb.td_600.settings.screen_content.Td600UsbSettingsScreenModel

/**
 * Keeps the binding and firmware version for its whole life and passes the fragment to the base
 * class as a weak reference. The dialog methods read presenterCallback, which is assigned only in
 * onFinishInflate, so they must not run before it.
 */
class Td600UsbSettingsViewImpl(
    internal val binding: Td600UsbSettingsFragmentBinding,
    fragment: WeakReference<Fragment>,
    private val td600FwVersion: Int
) : BaseUsbMvpViewNew<Td600UsbSettingsView.PresenterCallback>(fragment), Td600UsbSettingsView {

    /**
     * Taken once from the binding root and reused for spinner item strings and for building
     * dialogs.
     */
    public override val context: Context = binding.root.context

    /**
     * Sets up listeners and initial text only. Real values arrive later through
     * attachScreenContent and the update methods.
     */
    override fun onFinishInflate(presenterCallback: Td600UsbSettingsView.PresenterCallback) {
        // Stored on the base class so that methods outside this one, such as the dialog builders,
        // can reach the presenter.
        this.presenterCallback = presenterCallback

        binding.apply {
            containerActionbar.configuration(
                titleRes = R.string.settings,
                btnBackImageRes = R.drawable.arrow_back_black,
                onBtnBackClick = BackClickAction(presenterCallback)
            )

            containerNetworkAddress.content(
                NetworkAddressSetup(presenterCallback)
            )

            // Each spinner setup gets this view as well as the presenter, so it can use view
            // members and not just forward events.
            containerMaxLevel.content {
                title(MaxLevelTitle)
                checkIndicator(MaxLevelCheckIndicator)
                spinner(MaxLevelSpinnerSetup(this@Td600UsbSettingsViewImpl, presenterCallback))
            }

            containerFiltrationType.apply {
                // This container is forced visible here, while the other parameter rows keep
                // whatever visibility the layout gives them.
                root.visibility = View.VISIBLE
                content {
                    title(FiltrationTypeTitle)
                    checkIndicator(FiltrationTypeIndicator)
                    spinner(FiltrationTypeSpinner(this@Td600UsbSettingsViewImpl, presenterCallback))
                }
            }

            containerFiltrationValue.content {
                title(FiltrationTitle)
                checkIndicator(FiltrationIndicator)
                spinner(FiltrationSpinner(this@Td600UsbSettingsViewImpl, presenterCallback))
            }

            containerMode.content {
                title(ModeTitle)
                checkIndicator(ModeIndicator)
                spinner(ModeSpinnerInit(this@Td600UsbSettingsViewImpl, presenterCallback))
            }

            containerFrequencyOfIssue.apply {
                // The RS-232 row is hidden but still configured, and attachScreenContent keeps
                // filling its value and check state.
                setVisibility(View.GONE)
                content(Rs232FrequencyContentConfig(presenterCallback))
            }

            btnWriteParamsInDevice.apply {
                setText(R.string.write_parameters_in_sensor)
                setOnClickListener {
                    it.hideKeyboard()
                    // The mode is read from the spinner at click time. It is the only field value
                    // this click hands to the presenter.
                    presenterCallback.onClickWriteParamsInDevice(containerMode.selectedItem())
                }
            }

            ///Auto CalibrateBlock
            tvOnAutoCalibrate.setText(R.string.auto_calibrate_switch_title)
            switchOnAutoCalibrate.apply {
                // The initial state matches setAutoCalibrateState(true): switch on, auto-calibrate
                // button enabled, Empty and Full disabled, until attachScreenContent applies the
                // real state.
                isChecked = true
                setOnClickListener {
                    // A click listener is used, not a checked-change listener, so setting
                    // isChecked from code in setAutoCalibrateState does not call back into the
                    // presenter. On click, isChecked already holds the toggled value.
                    presenterCallback.onCheckedChangeSwitchAutoCalibrate(isChecked)
                }
            }

            btnAutoCalibrate.apply {
                isEnabled = true
                setText(R.string.auto_calibrate_btn_title)
                setOnClickListener {
                    it.hideKeyboard()
                    presenterCallback.onClickBtnAutoCalibrate()
                }
            }

            // The loading text stays until setEmptyValue gets a non-null value.
            tvEmpty.setText(R.string.param_loading)
            btnEmpty.apply {
                isEnabled = false
                setText(R.string.empty)
                setOnClickListener {
                    it.hideKeyboard()
                    presenterCallback.onClickBtnInstallEmpty()
                }
            }

            tvFull.setText(R.string.param_loading)
            btnFull.apply {
                isEnabled = false
                setText(R.string.full)
                setOnClickListener {
                    it.hideKeyboard()
                    presenterCallback.onClickBtnInstallFull()
                }
            }

            tvCntTitle.setText(R.string.cnt_title)
            tvCntValue.setText(R.string.param_loading)
            tvState.setText(R.string.param_loading)
            //End AutoCalibrateBlock
        }
    }

    /**
     * Performs a full redraw: progress overlays first, then all values, then the RS-232 frequency
     * and every check indicator, and finally the auto-calibrate state.
     */
    override fun attachScreenContent(screenContent: Td600UsbSettingsScreenModel) {
        binding.containerProgressBar.setProgressState(screenContent.progressState, screenContent.progressTitle)
        binding.containerActionbar.setProgressState(screenContent.communicatingWithSensorState)
        // Values are installed before the check indicators, so each indicator is applied to a row
        // that already shows its current value.
        updateAfterAllDataResponse(screenContent)
        setCheckStateNetworkAddress(screenContent.networkAddress.checkedState, screenContent.networkAddress.checkedVisible)
        installRs232FrequencyOfIssue(screenContent.rs232FrequencyOfIssue.currentValue)
        setCheckStateRs232FrequencyOfIssue(screenContent.rs232FrequencyOfIssue.checkedState, screenContent.rs232FrequencyOfIssue.checkedVisible)
        setCheckStateMaxLevel(screenContent.maxLevel.checkedState, screenContent.maxLevel.checkedVisible)
        setCheckStateFiltrationType(screenContent.filtrationType.checkedState, screenContent.filtrationType.checkedVisible)
        setCheckStateFiltrationValue(screenContent.filtrationValue.checkedState, screenContent.filtrationValue.checkedVisible)
        setCheckStateMode(screenContent.mode.checkedState, screenContent.mode.checkedVisible)
        setAutoCalibrateState(screenContent.autoCalibrateState)
    }

    /**
     * Refreshes values and the stability/error line but leaves check indicators and the RS-232
     * frequency untouched.
     */
    override fun updateAfterAllDataResponse(screenContent: Td600UsbSettingsScreenModel) {
        installNetworkAddress(screenContent.networkAddress.currentValue)
        installSpinnerMaxLevel(screenContent.maxLevel.currentValue)
        installSpinnerFiltrationType(screenContent.filtrationType.currentValue)
        // The value spinner is rebuilt from the filtration type's current value, because its item
        // list depends on the type. The type spinner is therefore set first.
        installSpinnerFiltrationValue(screenContent.filtrationType.currentValue, screenContent.filtrationValue.currentValue)
        installSpinnerMode(screenContent.mode.currentValue)
        setEmptyValue(screenContent.empty)
        setFullValue(screenContent.full)
        setCntValue(screenContent.cnt)
        setStableStateWithError(
            screenContent.stableAndErrorState.haveError,
            screenContent.stableAndErrorState.errorStringRes,
            screenContent.stableAndErrorState.isStable
        )
    }

    /**
     * Re-applies the four spinner-backed parameters together with their check states. Network
     * address and the empty/full/count fields are left as they are.
     */
    override fun updateAfterNewWmValueResponse(screenContent: Td600UsbSettingsScreenModel) {
        installSpinnerMaxLevel(screenContent.maxLevel.currentValue)
        setCheckStateMaxLevel(screenContent.maxLevel.checkedState, screenContent.maxLevel.checkedVisible)
        installSpinnerFiltrationType(screenContent.filtrationType.currentValue)
        setCheckStateFiltrationType(screenContent.filtrationType.checkedState, screenContent.filtrationType.checkedVisible)
        installSpinnerFiltrationValue(screenContent.filtrationType.currentValue, screenContent.filtrationValue.currentValue)
        setCheckStateFiltrationValue(screenContent.filtrationValue.checkedState, screenContent.filtrationValue.checkedVisible)
        installSpinnerMode(screenContent.mode.currentValue)
        setCheckStateMode(screenContent.mode.checkedState, screenContent.mode.checkedVisible)
    }

    /**
     * Touches only the three calibration text fields. A null in any of them shows the loading text
     * again.
     */
    override fun updateAfterEmptyFullCntResponse(screenContent: Td600UsbSettingsScreenModel) {
        setEmptyValue(screenContent.empty)
        setFullValue(screenContent.full)
        setCntValue(screenContent.cnt)
    }

    /**
     * Refreshes only the network-address row, both its value and its check indicator.
     */
    override fun updateAfterGetNetworkAddressResponse(networkAddress: SensorParamCheckedContainer<Int?>) {
        installNetworkAddress(networkAddress.currentValue)
        setCheckStateNetworkAddress(networkAddress.checkedState, networkAddress.checkedVisible)
    }

    ////////////////////////////////////////////Interface/////////////////////////////////////////
    override fun setFullValue(full: Number?) {
        // A non-null number is shown through its string form, so 1023 shows "1023" and 12.5 shows
        // "12.5". Null falls back to the loading placeholder.
        if (full != null) {
            binding.tvFull.text = "$full"
        } else {
            binding.tvFull.setText(R.string.param_loading)
        }
    }

    /**
     * Same rule as setFullValue, applied to the Empty text field.
     */
    override fun setEmptyValue(empty: Number?) {
        if (empty != null) {
            binding.tvEmpty.text = "$empty"
        } else {
            binding.tvEmpty.setText(R.string.param_loading)
        }
    }

    /**
     * Takes non-null values, so after auto calibration both fields always show numbers, never the
     * loading text.
     */
    override fun updateAfterAutoCalibrateResponse(empty: Number, full: Number) {
        setEmptyValue(empty)
        setFullValue(full)
    }

    /**
     * Same null-to-placeholder rule as setFullValue, applied to the count text field.
     */
    override fun setCntValue(cnt: Number?) {
        if (cnt != null) {
            binding.tvCntValue.text = "$cnt"
        } else {
            binding.tvCntValue.setText(R.string.param_loading)
        }
    }

    /**
     * Delegates to the util function of the same name with two lambdas. The first shows tvState
     * with an error string and colour, and the second shows the stable or unstable state. The util
     * decides which one runs.
     */
    override fun setStableStateWithError(haveError: Boolean, errorStringRes: Int?, stableState: Boolean?) {
        setStableStateWithError(
            haveError, errorStringRes, stableState,
            {
                errorText: Int, color: Int ->
                binding.tvState.apply {
                    visibility = View.VISIBLE
                    setText(errorText)
                    utilSetTextColor(color)
                }
            },
            {
                isStable: Boolean? ->
                binding.tvState.setStableState(isStable)
            }
        )
    }

    /**
     * Enabling is inverted between the two modes: true enables only the auto-calibrate button,
     * false enables only Empty and Full. Setting isChecked here does not trigger the switch's
     * click listener.
     */
    override fun setAutoCalibrateState(state: Boolean) {
        binding.switchOnAutoCalibrate.isChecked = state
        binding.btnEmpty.isEnabled = !state
        binding.btnFull.isEnabled = !state
        binding.btnAutoCalibrate.isEnabled = state
    }
    ////////////////////////////////////////End Interface/////////////////////////////////////////

    internal val modeList: ArrayList<SensorTdUsbMode> by lazy {
        // Built on first access and then reused, so installSpinnerMode matches the selected mode
        // against the same list instance each time.
        ModeList()
    }

    private fun installNetworkAddress(networkAddress: Int?) {
        binding.containerNetworkAddress.content(NetworkAddressContentInstaller(networkAddress))
    }

    private fun installRs232FrequencyOfIssue(frequency: Int?) {
        binding.containerFrequencyOfIssue.content(FrequencyContentInstaller(frequency))
    }

    private fun installSpinnerMaxLevel(currentMaxLevel: Int?) {
        // The util turns the current level, possibly null, into a spinner position. The result is
        // applied without further checks.
        val selectedPosition = usbGetSpinnerSelectedPositionForMaxLevel(0, currentMaxLevel)
        binding.containerMaxLevel.setSelectedPosition(selectedPosition)
    }

    private fun installSpinnerFiltrationType(currentFiltrationType: Int?) {
        // The set of offered types depends on firmware version. The same typeFiltration value
        // feeds both the item list and the position lookup, so the two stay consistent.
        val typeFiltration = td600GetTypeFiltration(td600FwVersion)
        val items = usbGetSpinnerItemsForFiltrationType(context, typeFiltration)
        // Items are replaced before the selection is set, so the position refers to the new list
        // and not the old one.
        binding.containerFiltrationType.setItems(items)
        val selectedPositionFiltrationType = usbGetSpinnerSelectedPositionForFiltrationType(typeFiltration, currentFiltrationType)
        binding.containerFiltrationType.setSelectedPosition(selectedPositionFiltrationType)
    }

    /**
     * Public so the presenter can rebuild the value list on its own when the filtration type
     * changes. The items and the position both come from the same type argument.
     */
    override fun installSpinnerFiltrationValue(currentFiltrationType: Int?, currentFiltrationValue: Int?) {
        val items = usbGetSpinnerItemsForFiltrationValue(context, currentFiltrationType)
        binding.containerFiltrationValue.setItems(items)
        val selectedPositionFiltrationValue = usbGetSpinnerSelectedPositionForFiltrationValue(currentFiltrationType, currentFiltrationValue)
        binding.containerFiltrationValue.setSelectedPosition(selectedPositionFiltrationValue)
    }

    private fun installSpinnerMode(currentMode: SensorTdUsbMode?) {
        // A null mode leaves the spinner's current selection as it is, instead of clearing it.
        currentMode ?: return
        binding.containerMode.setSelectedItem(currentMode, modeList)
    }

    override fun setCheckStateNetworkAddress(state: Boolean, visibility: Boolean) {
        // The other setCheckState methods below follow the same pattern, each wrapping state and
        // visibility in its row's own config object.
        binding.containerNetworkAddress.setCheckState(NetworkAddressCheckStateConfig(state, visibility))
    }

    override fun setCheckStateMaxLevel(state: Boolean, visibility: Boolean) {
        binding.containerMaxLevel.setCheckState(MaxLevelCheckStateConfig(state, visibility))
    }

    override fun setCheckStateFiltrationType(state: Boolean, visibility: Boolean) {
        binding.containerFiltrationType.setCheckState(FiltrationTypeCheckStateConfig(state, visibility))
    }

    override fun setCheckStateFiltrationValue(state: Boolean, visibility: Boolean) {
        binding.containerFiltrationValue.setCheckState(FiltrationValueCheckStateConfig(state, visibility))
    }

    override fun setCheckStateMode(state: Boolean, visibility: Boolean) {
        binding.containerMode.setCheckState(ModeCheckStateConfig(state, visibility))
    }

    override fun setCheckStateRs232FrequencyOfIssue(state: Boolean, visibility: Boolean) {
        binding.containerFrequencyOfIssue.setCheckState(Rs232FrequencyCheckStateConfig(state, visibility))
    }

    //////////////////////////////////////Fragment functions/////////////////////////////////////////
    override fun showDialogCreatePassword(tag: String, errorStringResources: Int?, actionId: Int) {
        // If a dialog with this tag is already in the stack, the method returns early, so repeated
        // calls such as after a state restore do not stack duplicates.
        if (containsDialogInStack(tag)) {
            return
        }
        // The dialog is stored under its tag together with the error resource and action id. The
        // trailing lambda hands that saved state to the presenter, so the presenter can reopen the
        // dialog later.
        addToStack(
            context.showDialogCreatePasswordForBleDevice(
                onCreatePassword = { password ->
                    presenterCallback.onClickCreateNewPassword(password, actionId)
                },
                onRemoveDialogState = {
                    presenterCallback.onRemoveDialogState(tag)
                },
                cancelable = true
            ),
            tag,
            Pair(errorStringResources, actionId)
        ) {
            // This forwards whatever state addToStack provides for this tag to the presenter.
            presenterCallback.onSaveDialogState(it)
        }
    }

    override fun showDialogEnterPassword(tag: String, errorStringResources: Int?, actionId: Int) {
        if (containsDialogInStack(tag)) {
            return
        }
        // Unlike the create dialog, this one receives errorStringResources directly, so it can
        // show the error message from the last attempt.
        addToStack(
            context.showDialogEnterPasswordForBleDevice(
                errorStringResources = errorStringResources,
                onEnterPassword = { password ->
                    presenterCallback.onClickEnterPassword(password, actionId)
                },
                onRemoveDialogState = {
                    presenterCallback.onRemoveDialogState(tag)
                },
                cancelable = true
            ),
            tag,
            Pair(errorStringResources, actionId)
        ) {
            presenterCallback.onSaveDialogState(it)
        }
    }

    override fun showDialogConfirmAction(tag: String, paramStringResource: Int?, actionId: Int) {
        if (containsDialogInStack(tag)) {
            return
        }
        // Both exits clear the saved state. Cancel calls dialog.cancel, which fires
        // cancelListener, while the positive button removes the state itself because dismiss does
        // not call the cancel listener.
        addToStack(
            context.showAlertDialog(
                title = R.string.attention,
                message = R.string.confirm_of_action_message,
                positiveBtn = R.string.Ok,
                positiveBtnClick = { dialog, _ ->
                    presenterCallback.onRemoveDialogState(tag)
                    presenterCallback.onClickConfirmAction(actionId)
                    dialog.dismiss()
                },
                negativeBtn = R.string.cancel,
                negativeBtnClick = { dialog, _ ->
                    dialog.cancel()
                },
                cancelable = true,
                cancelListener = {
                    presenterCallback.onRemoveDialogState(tag)
                }
            ),
            tag,
            Pair(paramStringResource, actionId)
        ) {
            // Saves the confirm dialog's tag state the same way as the password dialogs.
            presenterCallback.onSaveDialogState(it)
        }
    }

    /**
     * Drives only the action-bar indicator, the same one attachScreenContent sets from
     * communicatingWithSensorState.
     */
    override fun showCommunicatingProgress() {
        binding.containerActionbar.setProgressState(true)
    }

    override fun hideCommunicatingProgress() {
        binding.containerActionbar.setProgressState(false)
    }

    /**
     * Drives the full-screen progress container, separate from the action-bar indicator.
     */
    override fun showProgress() {
        binding.containerProgressBar.setProgressState(true)
    }

    override fun hideProgress() {
        binding.containerProgressBar.setProgressState(false)
    }

    /**
     * Forwards to the base class, which handles the actual binding to the sensor service.
     */
    override fun attachSensorService(connection: ServiceConnection) {
        bindSensorService(connection)
    }

    override fun detachSensorService(connection: ServiceConnection) {
        unbindSensorService(connection)
    }

    override fun showSnackBar(message: String) {
        Snackbar.make(binding.root, message, Snackbar.LENGTH_SHORT).show()
    }

    override fun showSnackBar(message: Int, args: Any?) {
        Snackbar.make(binding.root, message, Snackbar.LENGTH_SHORT).show()
    }

    override fun hideKeyboard() {
        binding.root.hideKeyboard()
    }

    /**
     * Removes only the entry with this tag from the dialog stack.
     */
    override fun removeDialog(tag: String) {
        removeDialogFromStack(tag)
    }

    /**
     * Empties the whole dialog stack kept by the base class.
     */
    override fun clearDialogsStack() {
        clearAlertDialogStack()
    }
    /////////////////////////////////End Fragment functions/////////////////////////////////////////

}
