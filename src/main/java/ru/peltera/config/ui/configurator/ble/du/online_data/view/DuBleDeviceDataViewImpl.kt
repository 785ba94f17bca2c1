/*
 * Shows live readings from a BLE sensor on an Android screen and passes user actions to a
 * presenter through `DuBleDeviceDataView.PresenterCallback`. `onFinishInflate` stores the
 * callback, wires the action bar, buttons and bottom menu, and fills every field with a
 * placeholder. After that, `attachScreenContent` redraws the screen from a
 * `DuBleDeviceDataScreenContent` snapshot, and the narrower update methods refresh single parts.
 * Dialogs go through the base class's tag-keyed stack, and each dialog reports saved and removed
 * state back to the presenter. Binding and unbinding the sensor service is handed to the base
 * class.
 */
package ru.peltera.config.ui.configurator.ble.du.online_data.view

import android.content.Context
import android.content.ServiceConnection
import androidx.fragment.app.Fragment
import com.google.android.material.snackbar.Snackbar
import java.lang.ref.WeakReference
import ru.peltera.config.R
import ru.peltera.config.databinding.DuBleDeviceFragmentBinding
import ru.peltera.config.internal.util.bleSensorGetBatteryVoltageString
import ru.peltera.config.internal.util.bleSensorGetFirmwareVersionString
import ru.peltera.config.internal.util.bleSensorGetSerialNumberString
import ru.peltera.config.internal.util.configuration
import ru.peltera.config.internal.util.duBLeGetModeStringRes
import ru.peltera.config.internal.util.duBleGetAngleTitleStringRes
import ru.peltera.config.internal.util.duBleGetAngleValueString
import ru.peltera.config.internal.util.duBleGetTriggerString
import ru.peltera.config.internal.util.hideKeyboard
import ru.peltera.config.internal.util.setConnectedState
import ru.peltera.config.internal.util.setImageByRssiValue
import ru.peltera.config.internal.util.setImageByVbatValue
import ru.peltera.config.internal.util.setProgressState
import ru.peltera.config.internal.util.setRssiValue
import ru.peltera.config.internal.util.showAlertDialog
import ru.peltera.config.internal.util.showDialogBluetoothIsDisabled
import ru.peltera.config.internal.util.showDialogCreatePasswordForBleDevice
import ru.peltera.config.internal.util.showDialogEnterPasswordForBleDevice
import ru.peltera.config.internal.util.utilSetText
import ru.peltera.config.model.arguments.BleDeviceDataArguments
import ru.peltera.config.ui.base.mvp.view.BaseBleMvpView
import ru.peltera.config.ui.configurator.ble.du.online_data.screen_content.DuBleDeviceDataScreenContent

/**
 * The binding supplies every view this class touches. The fragment reference is passed to the base
 * class weakly. `fragmentArgs` provides the MAC address, which is known before any sensor response
 * arrives.
 */
class DuBleDeviceDataViewImpl(
    private val binding: DuBleDeviceFragmentBinding,
    parentFragment: WeakReference<Fragment>,
    private val fragmentArgs: BleDeviceDataArguments,
) : BaseBleMvpView<DuBleDeviceDataView.PresenterCallback>(parentFragment), DuBleDeviceDataView {
    /**
     * Read from the binding root on each access, so it is the context of the inflated layout. The
     * string helpers and dialog builders below use it.
     */
    override val context: Context get() = binding.root.context

    override fun onFinishInflate(presenterCallback: DuBleDeviceDataView.PresenterCallback) {
        // The dialog methods read this field, so `onFinishInflate` must run before any of them.
        // The click lambdas below capture the parameter instead.
        this.presenterCallback = presenterCallback

        binding.containerActionbar.configuration(
            titleRes = R.string.online_data,
            btnBackImageRes = R.drawable.arrow_back_black,
            onBtnBackClick = { presenterCallback.onBtnBackClick() }
        )

        // Placeholder values shown until the sensor responds
        binding.ivSignalLevel.setImageResource(R.drawable.signal_level_min)
        // Null is passed because no battery voltage has been read yet.
        binding.ivBattery.setImageByVbatValue(null)
        binding.tvSerialNumber.utilSetText(R.string.serial_number_with_value, "...")
        binding.tvFirmwareVersion.utilSetText(R.string.firmware_with_value, "...")
        binding.tvLevelTitle.setText(R.string.angle)
        binding.tvLevelData.utilSetText(R.string.angle_with_value, "...")
        binding.tvModeTitle.setText(R.string.mode)
        binding.tvModeData.setText(R.string.param_loading)
        binding.tvEventTriggerTitle.setText(R.string.trigger)
        binding.tvEventTriggerData.setText(R.string.param_loading)
        binding.tvRssiData.utilSetText(R.string.rssi_with_value, "...")
        binding.tvVbatData.utilSetText(R.string.vbat_with_value, "...")
        binding.tvMacTitle.setText(R.string.mac)
        // Unlike the other fields, the MAC comes from the fragment arguments, so it shows at once.
        // `updateDeviceParamsAfterResponse` never overwrites it.
        binding.tvMacData.text = fragmentArgs.macAddress
        binding.ivMacCopy.setOnClickListener { presenterCallback.onBtnCopyMacAddressClick() }
        // Starts as connected. `attachScreenContent` later replaces this with the snapshot's real
        // state.
        binding.tvConnected.setConnectedState(true)
        binding.btnInstallZero.setText(R.string.install_zero)
        binding.btnInstallZero.setOnClickListener { presenterCallback.onBtnInstallZeroClick() }

        binding.containerBottomMenu.configuration(
            R.string.settings, R.drawable.bm_settings, { presenterCallback.onMenuSettingsClick() },
            R.string.additional_features, R.drawable.bm_additional_features, { presenterCallback.onMenuAdditionalFeaturesClick() },
            R.string.reference, R.drawable.bm_reference, { presenterCallback.onMenuReferenceClick() }
        )
    }

    /**
     * Redraws the whole screen from one snapshot. The two flags drive separate indicators: the
     * action bar one for sensor traffic and the container one for loading. Both can be visible at
     * once.
     */
    override fun attachScreenContent(screenContent: DuBleDeviceDataScreenContent) {
        if (screenContent.isCommunicatedWithSensor()) showCommunicatingProgress()
        else hideCommunicatingProgress()

        if (screenContent.isLoading()) showProgress()
        else hideProgress()

        // Device parameters are drawn first, then RSSI, then connection state. None of these steps
        // depends on another.
        updateDeviceParamsAfterResponse(screenContent)
        updateRssi(screenContent.getRssiValue())
        updateConnectionState(screenContent.isConnected())
    }

    /**
     * Recomputes every sensor-dependent field from the snapshot. Firmware version and mode value
     * feed several helpers, because the angle title, the angle text and the trigger text all vary
     * with them. The static titles for mode and trigger stay as set in `onFinishInflate`.
     */
    override fun updateDeviceParamsAfterResponse(screenContent: DuBleDeviceDataScreenContent) {
        binding.ivBattery.setImageByVbatValue(screenContent.getVbatValue())

        val serialNumASString = bleSensorGetSerialNumberString(context, screenContent.getSerialNumber())
        binding.tvSerialNumber.text = serialNumASString

        val firmwareAsString = bleSensorGetFirmwareVersionString(context, screenContent.getFirmwareVersion())
        binding.tvFirmwareVersion.text = firmwareAsString

        // The title is a resource id chosen from firmware and mode, so switching mode can relabel
        // the angle row.
        val angleTitleStringRes = duBleGetAngleTitleStringRes(screenContent.getFirmwareVersion(), screenContent.getModeValue())
        binding.tvLevelTitle.setText(angleTitleStringRes)

        val angleAsString = duBleGetAngleValueString(context, screenContent.getFirmwareVersion(), screenContent.getAngleValue(), screenContent.getModeValue())
        binding.tvLevelData.text = angleAsString

        val modeStringRes = duBLeGetModeStringRes(screenContent.getModeValue())
        binding.tvModeData.setText(modeStringRes)

        val eventTriggerAsText =
            duBleGetTriggerString(context, screenContent.getModeValue(), screenContent.getEventTrigger(), screenContent.getFirmwareVersion())
        binding.tvEventTriggerData.text = eventTriggerAsText

        // Uses the same `getVbatValue` reading as the battery icon above, so the icon and the text
        // agree.
        val vbatAsString = bleSensorGetBatteryVoltageString(context, screenContent.getVbatValue())
        binding.tvVbatData.text = vbatAsString
    }

    /**
     * Drives both the RSSI text and the signal icon from one value, so they change together.
     */
    override fun updateRssi(rssi: Int) {
        binding.tvRssiData.setRssiValue(rssi)
        binding.ivSignalLevel.setImageByRssiValue(rssi)
    }

    override fun updateConnectionState(state: Boolean) {
        binding.tvConnected.setConnectedState(state)
    }

    /**
     * Returns early if a dialog with this tag is already stacked, which prevents duplicates. The
     * message id is saved as params so the dialog can be rebuilt with the same text. OK calls
     * `cancel`, which fires `cancelListener`, so both OK and back remove the saved state.
     */
    override fun showDialogIsPasswordInstall(tag: String, message: Int) {
        if (containsDialogInStack(tag)) return

        addToStack(
            tag = tag,
            dialog = context.showAlertDialog(
                R.string.attention,
                message,
                R.string.Ok, { dlgInterface, _ -> dlgInterface.cancel() },
                cancelable = true,
                cancelListener = { presenterCallback.onRemoveDialogState(tag) }
            ),
            saveDialogState = { dialogState -> presenterCallback.onSaveDialogState(dialogState) },
            params = message
        )
    }

    /**
     * Adds to the stack without checking for an existing tag. It builds the same dialog as
     * `showDialogBluetoothIsDisable`.
     */
    override fun showDialogDeviceIsDisconnect(tag: String) {
        addToStack(
            tag = tag,
            dialog = context.showDialogBluetoothIsDisabled {
                // Saved state is removed before navigation is requested, so the dialog is not
                // recorded as open once the screen is left.
                presenterCallback.onRemoveDialogState(tag)
                presenterCallback.onNavigateAfterDisconnectFromDevice()
            },
            saveDialogState = { dialogState -> presenterCallback.onSaveDialogState(dialogState) }

        )
    }

    /**
     * Has the same callback order as `showDialogDeviceIsDisconnect`: the state is removed first,
     * then navigation happens.
     */
    override fun showDialogBluetoothIsDisable(tag: String) {
        addToStack(
            tag = tag,
            dialog = context.showDialogBluetoothIsDisabled {
                presenterCallback.onRemoveDialogState(tag)
                presenterCallback.onNavigateAfterDisconnectFromDevice()
            },
            saveDialogState = { dialogState -> presenterCallback.onSaveDialogState(dialogState) }

        )
    }

    /**
     * The entered password goes to `onCreateNewPasswordClick`. `errorStringResources`, which may
     * be null, is saved as params with the dialog state.
     */
    override fun showDialogCreatePassword(tag: String, errorStringResources: Int?) {
        if (containsDialogInStack(tag)) return

        addToStack(
            tag = tag,
            dialog = context.showDialogCreatePasswordForBleDevice(
                onCreatePassword = { password -> presenterCallback.onCreateNewPasswordClick(password) },
                onRemoveDialogState = { presenterCallback.onRemoveDialogState(tag) },
                cancelable = true
            ),
            saveDialogState = { dialogState -> presenterCallback.onSaveDialogState(dialogState) },
            params = errorStringResources
        )
    }

    /**
     * The error resource, possibly null, is passed to the dialog and also saved as params, so a
     * restored dialog gets the same error value.
     */
    override fun showDialogEnterPassword(tag: String, errorStringResources: Int?) {
        if (containsDialogInStack(tag)) return

        addToStack(
            tag = tag,
            dialog = context.showDialogEnterPasswordForBleDevice(
                errorStringResources = errorStringResources,
                onEnterPassword = { password -> presenterCallback.onEnterPasswordClick(password) },
                onRemoveDialogState = { presenterCallback.onRemoveDialogState(tag) },
                cancelable = true
            ),
            saveDialogState = { dialogState -> presenterCallback.onSaveDialogState(dialogState) },
            params = errorStringResources
        )
    }

    /**
     * This indicator sits in the action bar and is driven by `isCommunicatedWithSensor`.
     */
    override fun showCommunicatingProgress() {
        binding.containerActionbar.setProgressState(true)
    }

    override fun hideCommunicatingProgress() {
        binding.containerActionbar.setProgressState(false)
    }

    /**
     * This indicator is the full progress container and is driven by `isLoading`.
     */
    override fun showProgress() {
        binding.containerProgressBar.setProgressState(true)
    }

    override fun hideProgress() {
        binding.containerProgressBar.setProgressState(false)
    }

    /**
     * The presenter owns the `ServiceConnection`. This view only forwards it to the base class's
     * binding logic.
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

    /**
     * Here the message is a string resource id, and `Snackbar.make` resolves it. `args` is not
     * read.
     */
    override fun showSnackBar(message: Int, args: Any?) {
        Snackbar.make(binding.root, message, Snackbar.LENGTH_SHORT).show()
    }

    override fun hideKeyboard() {
        binding.root.hideKeyboard()
    }

    /**
     * Removes one dialog by tag from the base class stack.
     */
    override fun removeDialog(tag: String) {
        removeDialogFromStack(tag)
    }

    /**
     * Clears every dialog held in the base class stack.
     */
    override fun clearDialogsStack() {
        clearAlertDialogStack()
    }
}
