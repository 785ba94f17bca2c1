/*
 * Renders the USB settings screen of a TD sensor and passes user actions to a presenter callback.
 * onFinishInflate has to run first: it stores the callback and sets up each row's title, check
 * indicator and spinner handler once. After that, the presenter pushes state through
 * attachScreenContent or the narrower update methods. These rebuild spinner items and selections
 * from the screen content, together with the device type and firmware version taken from the
 * fragment arguments. Password and confirmation dialogs go into a tag-keyed stack in the base
 * class, so a tag already present is not shown twice, and their state is handed back to the
 * presenter for saving.
 */
package ru.peltera.config.ui.configurator.usb.td.settings.view

import android.content.Context
import android.content.ServiceConnection
import androidx.core.view.isGone
import androidx.core.view.isVisible
import androidx.fragment.app.Fragment
import com.google.android.material.snackbar.Snackbar
import java.lang.ref.WeakReference
import ru.peltera.config.R
import ru.peltera.config.databinding.TdUsbSettingsFragmentBinding
import ru.peltera.config.internal.util.TYPE_FILTRATION_SMART_AND_MEDIAN
import ru.peltera.config.internal.util.configuration
import ru.peltera.config.internal.util.content
import ru.peltera.config.internal.util.hideKeyboard
import ru.peltera.config.internal.util.setCheckState
import ru.peltera.config.internal.util.setItems
import ru.peltera.config.internal.util.setProgressState
import ru.peltera.config.internal.util.setSelectedPosition
import ru.peltera.config.internal.util.setStableState
import ru.peltera.config.internal.util.setStableStateWithError
import ru.peltera.config.internal.util.showAlertDialog
import ru.peltera.config.internal.util.showDialogCreatePasswordForBleDevice
import ru.peltera.config.internal.util.showDialogEnterPasswordForBleDevice
import ru.peltera.config.internal.util.usbGetSpinnerItemsForFiltrationType
import ru.peltera.config.internal.util.usbGetSpinnerItemsForFiltrationValue
import ru.peltera.config.internal.util.usbGetSpinnerItemsForMode
import ru.peltera.config.internal.util.usbGetSpinnerSelectedPositionForFiltrationType
import ru.peltera.config.internal.util.usbGetSpinnerSelectedPositionForFiltrationValue
import ru.peltera.config.internal.util.usbGetSpinnerSelectedPositionForMaxLevel
import ru.peltera.config.internal.util.usbGetSpinnerSelectedPositionForMode
import ru.peltera.config.internal.util.usbGetSupportedFiltrationType
import ru.peltera.config.internal.util.utilSetTextColor
import ru.peltera.config.model.arguments.TdUsbSettingsArguments
import ru.peltera.config.model.sensors.SensorParamCheckedContainer
import ru.peltera.config.ui.base.mvp.view.BaseUsbMvpViewNew
import ru.peltera.config.ui.configurator.usb.td.settings.screen_content.TdUsbSettingsScreenContentMvp
import ru.peltera.config.ui.configurator.usb.td.settings.view.TdUsbSettingsView.PresenterCallback

/**
 * Holds the screen binding and the arguments. The arguments' fwVersion and deviceType decide which
 * spinner items exist and which position a value read from the device maps to.
 */
class TdUsbSettingsViewImpl(
    private val binding: TdUsbSettingsFragmentBinding,
    fragment: WeakReference<Fragment>,
    private val fragmentArgs: TdUsbSettingsArguments
) : BaseUsbMvpViewNew<PresenterCallback>(fragment), TdUsbSettingsView {
    /**
     * Read from the root view on each access, so it comes from the binding and not from the weakly
     * held fragment.
     */
    public override val context: Context get() = binding.root.context

    override fun onFinishInflate(presenterCallback: PresenterCallback) {
        // The dialog methods read this field later. The listeners wired below capture the
        // parameter directly instead.
        this.presenterCallback = presenterCallback

        binding.containerActionbar.configuration(
            titleRes = R.string.settings,
            btnBackImageRes = R.drawable.arrow_back_black,
            onBtnBackClick = BackClickAction(presenterCallback)
        )

        binding.containerNetworkAddress.content(NetworkAddressSettingsContent(presenterCallback))

        // Only the row's title, indicator and spinner handler are set here. The selected position
        // is set later by installSpinnerMaxLevel from the firmware version and the value read.
        binding.containerMaxLevel.content {
            title(MaxLevelTitle)
            checkIndicator(MaxLevelCheckIndicator)
            spinner(MaxLevelSpinner(this@TdUsbSettingsViewImpl, presenterCallback))
        }

        binding.containerFiltrationType.apply {
            // This is the only row made visible explicitly; the other rows keep the visibility
            // they have in the layout.
            root.isVisible = true
            content {
                title(SmoothingTitle)
                checkIndicator(SmoothingCheckIndicator)
                spinner(FiltrationTypeSpinnerSetup(this@TdUsbSettingsViewImpl, presenterCallback))
            }
        }

        binding.containerFiltrationValue.content {
            title(FiltrationValueTitle)
            checkIndicator(FiltrationValueIndicator)
            spinner(FiltrationValueSpinnerSetup(this@TdUsbSettingsViewImpl, presenterCallback))
        }

        binding.containerMode.content {
            title(ModeTitle)
            checkIndicator(ModeIndicator)
            spinner(ModeSpinnerSetup(this@TdUsbSettingsViewImpl, presenterCallback))
        }

        binding.btnWriteParamsInDevice.apply {
            setText(R.string.write_parameters_in_sensor)
            // Each button here hides the keyboard from the clicked view before calling the
            // presenter.
            setOnClickListener {
                it.hideKeyboard()
                presenterCallback.onClickWriteParamsInDevice()
            }
        }

        binding.tvOnAutoCalibrate.apply {
            setText(R.string.auto_calibrate_switch_title)
        }
        binding.switchOnAutoCalibrate.apply {
            // The switch starts on, with btnEmpty and btnFull disabled and btnAutoCalibrate
            // enabled. This is the same combination that setAutoCalibrateState(true) produces.
            isChecked = true
            setOnClickListener {
                // A click toggles a compound button before its click listener runs, so isChecked
                // here is the new state.
                presenterCallback.onCheckedChangeSwitchAutoCalibrate(isChecked)
            }
        }

        binding.btnAutoCalibrate.apply {
            isEnabled = true
            setText(R.string.auto_calibrate_btn_title)
            setOnClickListener {
                it.hideKeyboard()
                presenterCallback.onClickBtnAutoCalibrate()
            }
        }

        binding.tvEmpty.apply {
            // Stays as the loading text until setEmptyValue receives a number.
            setText(R.string.param_loading)
        }
        binding.btnEmpty.apply {
            isEnabled = false
            setText(R.string.empty)
            setOnClickListener {
                it.hideKeyboard()
                presenterCallback.onClickBtnInstallEmpty()
            }
        }

        binding.tvFull.apply {
            setText(R.string.param_loading)
        }
        binding.btnFull.apply {
            isEnabled = false
            setText(R.string.full)
            setOnClickListener {
                it.hideKeyboard()
                presenterCallback.onClickBtnInstallFull()
            }
        }

        binding.tvCntTitle.setText(R.string.cnt_title)
        binding.tvCntValue.setText(R.string.param_loading)
        binding.tvState.setText(R.string.param_loading)
        // The third card is hidden from the start, and nothing in this class shows it again.
        binding.cardViewThird.isGone = true
    }

    /**
     * Applies a whole snapshot in order: both progress indicators, then every value through
     * updateAfterAllDataResponse, then each row's check indicator, and last the auto-calibrate
     * controls.
     */
    override fun attachScreenContent(screenContent: TdUsbSettingsScreenContentMvp) {
        binding.containerProgressBar.setProgressState(screenContent.progressState, screenContent.progressTitle)

        binding.containerActionbar.setProgressState(screenContent.communicatingWithSensorState)

        updateAfterAllDataResponse(screenContent)

        setCheckStateNetworkAddress(screenContent.networkAddress.checkedState, screenContent.networkAddress.checkedVisible)
        setCheckStateMaxLevel(screenContent.maxLevel.checkedState, screenContent.maxLevel.checkedVisible)
        setCheckStateFiltrationType(screenContent.filtrationType.checkedState, screenContent.filtrationType.checkedVisible)
        setCheckStateFiltrationValue(screenContent.filtrationValue.checkedState, screenContent.filtrationValue.checkedVisible)
        setCheckStateMode(screenContent.mode.checkedState, screenContent.mode.checkedVisible)
        // Also rewrites the enabled state of the three calibration buttons, replacing what
        // onFinishInflate set.
        setAutoCalibrateState(screenContent.autoCalibrateState)
    }

    /**
     * The filtration type must be installed before the filtration value, because the value's item
     * list is built from the filtration type in use. Both read the type from screen content, not
     * from the spinner's selection.
     */
    override fun updateAfterAllDataResponse(screenContent: TdUsbSettingsScreenContentMvp) {
        // Each call replaces the row content with a new content object built from the value; null
        // is passed through unchanged.
        installNetworkAddress(screenContent.networkAddress.currentValue)

        installSpinnerMaxLevel(fragmentArgs.fwVersion, screenContent.maxLevel.currentValue)

        installSpinnerFiltrationType(
            fragmentArgs.deviceType,
            fragmentArgs.fwVersion,
            screenContent.filtrationType.currentValue
        )
        installSpinnerFiltrationValue(
            filtrationTypeInUse(screenContent.filtrationType.currentValue),
            screenContent.filtrationValue.currentValue
        )

        installSpinnerMode(fragmentArgs.deviceType, screenContent.mode.currentValue)

        setEmptyValue(screenContent.empty)
        setFullValue(screenContent.full)

        setCntValue(screenContent.cnt)

        // Goes through this class's own override, which routes an error or the stable state to
        // tvState.
        setStableStateWithError(
            screenContent.stableAndErrorState.haveError,
            screenContent.stableAndErrorState.errorStringRes,
            screenContent.stableAndErrorState.isStable
        )
    }

    /**
     * Refreshes only the three calibration numbers. Spinners, check indicators and the state text
     * are left untouched.
     */
    override fun updateAfterEmptyFullCntResponse(screenContent: TdUsbSettingsScreenContentMvp) {
        setEmptyValue(screenContent.empty)
        setFullValue(screenContent.full)
        setCntValue(screenContent.cnt)
    }

    /**
     * Reinstalls the four spinner rows, each followed by its check indicator. Network address,
     * calibration numbers and state text are left as they are. The filtration type is again
     * installed before the filtration value.
     */
    override fun updateAfterNewWmValueResponse(screenContent: TdUsbSettingsScreenContentMvp) {
        installSpinnerMaxLevel(fragmentArgs.fwVersion, screenContent.maxLevel.currentValue)
        setCheckStateMaxLevel(screenContent.maxLevel.checkedState, screenContent.maxLevel.checkedVisible)

        installSpinnerFiltrationType(
            fragmentArgs.deviceType,
            fragmentArgs.fwVersion,
            screenContent.filtrationType.currentValue
        )
        setCheckStateFiltrationType(screenContent.filtrationType.checkedState, screenContent.filtrationType.checkedVisible)

        installSpinnerFiltrationValue(
            filtrationTypeInUse(screenContent.filtrationType.currentValue),
            screenContent.filtrationValue.currentValue
        )
        setCheckStateFiltrationValue(screenContent.filtrationValue.checkedState, screenContent.filtrationValue.checkedVisible)

        installSpinnerMode(fragmentArgs.deviceType, screenContent.mode.currentValue)
        setCheckStateMode(screenContent.mode.checkedState, screenContent.mode.checkedVisible)
    }

    /**
     * Handles a read of the network address alone. The value and its check indicator both come
     * from the one container.
     */
    override fun updateAfterGetNetworkAddressResponse(networkAddress: SensorParamCheckedContainer<Int?>) {
        installNetworkAddress(networkAddress.currentValue)
        setCheckStateNetworkAddress(networkAddress.checkedState, networkAddress.checkedVisible)
    }

    /**
     * Null means not read yet and shows the loading text. A number is shown through toString, so
     * an Int 7 displays as 7 and a Double 12.5 as 12.5.
     */
    override fun setFullValue(full: Number?) {
        if (full != null) {
            binding.tvFull.setText(full.toString())
        } else {
            binding.tvFull.setText(R.string.param_loading)
        }
    }

    override fun setEmptyValue(empty: Number?) {
        if (empty != null) {
            binding.tvEmpty.setText(empty.toString())
        } else {
            binding.tvEmpty.setText(R.string.param_loading)
        }
    }

    /**
     * Both numbers are non-null here, so this path never shows the loading text.
     */
    override fun updateAfterAutoCalibrateResponse(empty: Number, full: Number) {
        setEmptyValue(empty)
        setFullValue(full)
    }

    override fun setCntValue(cnt: Number?) {
        if (cnt != null) {
            binding.tvCntValue.setText(cnt.toString())
        } else {
            binding.tvCntValue.setText(R.string.param_loading)
        }
    }

    /**
     * Delegates to the top-level helper of the same name, which picks one of the two callbacks
     * from haveError and stableState. The error callback makes tvState visible and recolors it;
     * the stable callback leaves visibility to setStableState.
     */
    override fun setStableStateWithError(haveError: Boolean, errorStringRes: Int?, stableState: Boolean?) {
        setStableStateWithError(
            haveError, errorStringRes, stableState,
            onShowError = { errorStringRes, colorId ->
                binding.tvState.apply {
                    this.isVisible = true
                    setText(errorStringRes)
                    utilSetTextColor(colorId)
                }
            },
            onShowStableState = { stableState ->
                binding.tvState.setStableState(stableState)
            }
        )
    }

    /**
     * Turning auto calibration on disables the manual empty and full buttons and enables the auto
     * button; turning it off does the reverse. For example, state false enables btnEmpty and
     * btnFull and disables btnAutoCalibrate.
     */
    override fun setAutoCalibrateState(state: Boolean) {
        binding.switchOnAutoCalibrate.isChecked = state
        binding.btnEmpty.isEnabled = !state
        binding.btnFull.isEnabled = !state
        binding.btnAutoCalibrate.isEnabled = state
    }

    override fun installSpinnerFiltrationValue(
        currentFiltrationType: Int?,
        currentFiltrationValue: Int?
    ) {
        // The item list is rebuilt from the filtration type before the selection is set, because
        // the position of a value is looked up for that same type's list.
        val filtrationValueSpinnerData = usbGetSpinnerItemsForFiltrationValue(
            context,
            currentFiltrationType
        )
        binding.containerFiltrationValue.setItems(
            filtrationValueSpinnerData
        )

        val mode = usbGetSpinnerSelectedPositionForFiltrationValue(
            currentFiltrationType,
            currentFiltrationValue
        )
        binding.containerFiltrationValue.setSelectedPosition(mode)
    }

    private fun installNetworkAddress(networkAddress: Int?) {
        binding.containerNetworkAddress.content(NetworkAddressScreenContent(networkAddress))
    }

    /**
     * Only moves the selection. Unlike installSpinnerFiltrationType, installSpinnerFiltrationValue
     * and installSpinnerMode, it does not rebuild the row's items.
     */
    private fun installSpinnerMaxLevel(firmwareVersion: Int, currentMaxLevel: Int?) {
        val maxLevel = usbGetSpinnerSelectedPositionForMaxLevel(
            firmwareVersion,
            currentMaxLevel
        )
        binding.containerMaxLevel.setSelectedPosition(maxLevel)
    }

    private fun installSpinnerFiltrationType(
        deviceType: Int,
        firmwareVersion: Int,
        currentFiltrationType: Int?
    ) {
        // The supported set depends on device type and firmware. The same value feeds both the
        // item list and the position lookup, so the two agree.
        val supportedFiltrationType = usbGetSupportedFiltrationType(deviceType, firmwareVersion)
        val filtrationTypeSpinnerData = usbGetSpinnerItemsForFiltrationType(
            context,
            supportedFiltrationType
        )
        binding.containerFiltrationType.setItems(
            filtrationTypeSpinnerData
        )

        val mode = usbGetSpinnerSelectedPositionForFiltrationType(
            supportedFiltrationType,
            currentFiltrationType
        )
        binding.containerFiltrationType.setSelectedPosition(mode)
    }

    /** The type whose values the sensor uses (as its live data shows): the only one its firmware has, else the one read. */
    private fun filtrationTypeInUse(currentFiltrationType: Int?) =
        usbGetSupportedFiltrationType(fragmentArgs.deviceType, fragmentArgs.fwVersion)
            .takeIf { it != TYPE_FILTRATION_SMART_AND_MEDIAN } ?: currentFiltrationType

    private fun installSpinnerMode(deviceType: Int, currentMode: Int?) {
        // Mode items depend only on the device type; firmware is not consulted, unlike the
        // filtration-type row.
        val modeSpinnerData = usbGetSpinnerItemsForMode(context, deviceType)
        binding.containerMode.setItems(modeSpinnerData)

        val mode = usbGetSpinnerSelectedPositionForMode(deviceType, currentMode)
        binding.containerMode.setSelectedPosition(mode)
    }

    override fun setCheckStateNetworkAddress(state: Boolean, visibility: Boolean) {
        // Each check-state setter wraps state and visibility in a per-row object and hands it to
        // that row's setCheckState.
        binding.containerNetworkAddress.setCheckState(SetCheckStateNetworkAddressLambda(state, visibility))
    }

    override fun setCheckStateMaxLevel(state: Boolean, visibility: Boolean) {
        binding.containerMaxLevel.setCheckState(SetCheckStateMaxLevelLambda(state, visibility))
    }

    override fun setCheckStateFiltrationType(state: Boolean, visibility: Boolean) {
        binding.containerFiltrationType.setCheckState(FiltrationTypeCheckState(state, visibility))
    }

    override fun setCheckStateFiltrationValue(state: Boolean, visibility: Boolean) {
        binding.containerFiltrationValue.setCheckState(FiltrationValueCheckState(state, visibility))
    }

    override fun setCheckStateMode(state: Boolean, visibility: Boolean) {
        binding.containerMode.setCheckState(SetCheckStateModeLambda(state, visibility))
    }

    override fun showDialogCreatePassword(tag: String, errorStringResources: Int?, actionId: Int) {
        // A dialog whose tag is already in the stack is not opened again, so repeated calls with
        // one tag show a single dialog.
        if (containsDialogInStack(tag)) {
            return
        }

        // Unlike the enter-password dialog, errorStringResources is not given to this dialog; it
        // is only stored with it in the stack.
        context.showDialogCreatePasswordForBleDevice(
            onCreatePassword = {
                presenterCallback.onClickCreateNewPassword(it, actionId)
            },
            onRemoveDialogState = {
                presenterCallback.onRemoveDialogState(tag)
            },
            cancelable = true
        ).apply {
            // Stores the dialog under its tag together with the error resource and action id. The
            // trailing callback hands the saved state to the presenter through onSaveDialogState.
            addToStack(
                this,
                tag,
                Pair(errorStringResources, actionId)
            ) {
                presenterCallback.onSaveDialogState(it)
            }
        }
    }

    override fun showDialogEnterPassword(tag: String, errorStringResources: Int?, actionId: Int) {
        if (containsDialogInStack(tag)) {
            return
        }

        // Both dialog callbacks go through the presenter field set in onFinishInflate, with the
        // action id carried along so the presenter can tell which action asked for the password.
        context.showDialogEnterPasswordForBleDevice(
            errorStringResources = errorStringResources,
            onEnterPassword = {
                presenterCallback.onClickEnterPassword(it, actionId)
            },
            onRemoveDialogState = {
                presenterCallback.onRemoveDialogState(tag)
            },
            cancelable = true
        ).apply {
            addToStack(
                this,
                tag,
                Pair(errorStringResources, actionId)
            ) { presenterCallback.onSaveDialogState(it) }
        }
    }

    /**
     * paramStringResource does not appear in the dialog's text; it is only stored with the dialog
     * in the stack.
     */
    override fun showDialogConfirmAction(tag: String, paramStringResource: Int?, actionId: Int) {
        if (containsDialogInStack(tag)) {
            return
        }

        // OK removes the saved dialog state, confirms the action, then dismisses. Dismissing does
        // not fire the cancel listener, so the state is removed only once. Cancel calls cancel(),
        // which does fire the cancel listener, and that removes the state, as does backing out of
        // the dialog.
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
        ).apply {
            addToStack(
                this,
                tag,
                Pair(paramStringResource, actionId)
            ) { presenterCallback.onSaveDialogState(it) }
        }
    }

    override fun showCommunicatingProgress() {
        // Action-bar progress tracks communication with the sensor, separate from the full-screen
        // progress container toggled by showProgress.
        binding.containerActionbar.setProgressState(true)
    }

    override fun hideCommunicatingProgress() {
        binding.containerActionbar.setProgressState(false)
    }

    override fun showProgress() {
        binding.containerProgressBar.setProgressState(true)
    }

    override fun hideProgress() {
        binding.containerProgressBar.setProgressState(false)
    }

    /**
     * Binding and unbinding go through the base class with the connection the presenter supplies;
     * the presenter has to pass the same connection to detachSensorService.
     */
    override fun attachSensorService(connection: ServiceConnection) {
        bindSensorService(connection)
    }

    override fun detachSensorService(connection: ServiceConnection) {
        unbindSensorService(connection)
    }

    override fun showSnackBar(message: String) {
        // Anchored on the root view with the short duration, like the resource-based overload
        // below.
        Snackbar.make(binding.root, message, Snackbar.LENGTH_SHORT).show()
    }

    override fun showSnackBar(message: Int, args: Any?) {
        Snackbar.make(binding.root, message, Snackbar.LENGTH_SHORT).show()
    }

    override fun hideKeyboard() {
        binding.root.hideKeyboard()
    }

    override fun removeDialog(tag: String) {
        // Removes only the entry with this tag. clearDialogsStack empties the whole stack.
        removeDialogFromStack(tag)
    }

    override fun clearDialogsStack() {
        clearAlertDialogStack()
    }
}
