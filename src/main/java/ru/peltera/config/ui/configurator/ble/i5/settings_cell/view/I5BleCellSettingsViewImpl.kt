/*
 * Renders the settings of a single I5 BLE cell into a view binding and sends user actions back to
 * the presenter through presenterCallback. The presenter must call onFinishInflate first, because
 * it stores the callback that every click handler, switch listener and dialog action later uses.
 * Cell data then arrives through attachScreenContent or updateByCell. updateByCell picks one of
 * the wired, TD/TW, TH or DU sub-layouts from deviceType and fills it. Dialogs go onto the base
 * class stack under a tag, so a tag already on the stack is never shown twice, and the presenter
 * is told when a dialog's state must be saved or removed.
 */
package ru.peltera.config.ui.configurator.ble.i5.settings_cell.view

import android.annotation.SuppressLint
import android.content.Context
import android.content.ServiceConnection
import android.view.View

import androidx.fragment.app.Fragment

import com.google.android.material.snackbar.Snackbar

import java.lang.ref.WeakReference

import ru.peltera.config.R
import ru.peltera.config.databinding.FragmentI5CellSettingsBinding
import ru.peltera.config.internal.util.bleSensorGetFirmwareVersionString
import ru.peltera.config.internal.util.bleSensorGetMacAddressString
import ru.peltera.config.internal.util.bleSensorGetTemperatureString
import ru.peltera.config.internal.util.configuration
import ru.peltera.config.internal.util.duBLeGetModeStringRes
import ru.peltera.config.internal.util.duBleGetTriggerString
import ru.peltera.config.internal.util.hideKeyboard
import ru.peltera.config.internal.util.setImageByVbatValue
import ru.peltera.config.internal.util.setProgressState
import ru.peltera.config.internal.util.showBottomSheetCalibrationTable
import ru.peltera.config.internal.util.showDialogBluetoothIsDisabled
import ru.peltera.config.internal.util.showDialogChooseCalibrationMode
import ru.peltera.config.internal.util.showDialogCreatePasswordForBleDevice
import ru.peltera.config.internal.util.showDialogEnterPasswordForBleDevice
import ru.peltera.config.internal.util.thBleGetInfoAboutDoorString
import ru.peltera.config.model.response_ble.i5.I5BleCell
import ru.peltera.config.ui.base.mvp.view.BaseBleMvpView
import ru.peltera.config.ui.configurator.ble.i5.settings_cell.screen_content.I5BleCellSettingsScreenContent

/**
 * The binding owns every view that is updated here, and the fragment is held through a
 * WeakReference given to the base view.
 */
class I5BleCellSettingsViewImpl(
    private val binding: FragmentI5CellSettingsBinding, fragment: WeakReference<Fragment>
) : BaseBleMvpView<I5BleCellSettingsView.PresenterCallback>(fragment), I5BleCellSettingsView {

    /**
     * Resolved lazily from the binding root on first use, so the string lookups and dialog
     * builders below all share one context.
     */
    override val context: Context by lazy { binding.root.context }
    /**
     * Placeholder shown in the serial number field while the cell's sensorName is still null.
     */
    private val paramLoadingStr: String by lazy { context.getString(R.string.param_loading) }

    /**
     * Must run before any update or dialog call, because the listeners set later capture
     * presenterCallback; the action bar's back arrow is routed to onClickBtnNavBack.
     */
    override fun onFinishInflate(presenterCallback: I5BleCellSettingsView.PresenterCallback) {
        this.presenterCallback = presenterCallback
        binding.containerActionbar.configuration(
            titleRes = R.string.settings,
            btnBackImageRes = R.drawable.arrow_back_black,
            onBtnBackClick = presenterCallback::onClickBtnNavBack
        )
    }

    /**
     * A null cell, or deviceType 0 that is not wired, counts as detached. For example, deviceType
     * 0 with isWiredSensor true takes the wired layout, while deviceType 0 with isWiredSensor
     * false hides everything.
     */
    override fun updateByCell(cell: I5BleCell?) {
        if (cell == null || (cell.deviceType == 0 && !cell.isWiredSensor)) {
            updateAsSensorDetached(cell)
            return
        }
        updateAsSensorAttached(cell)
    }

    /**
     * Hides all four sensor sub-layouts, so the screen shows no cell details.
     */
    private fun updateAsSensorDetached(cell: I5BleCell?) = with(binding) {
        iWired.root.visibility = View.GONE
        iTdTw.root.visibility = View.GONE
        iDu.root.visibility = View.GONE
        iTh.root.visibility = View.GONE
    }

    override fun showProgress() {
        binding.containerProgressBar.setProgressState(true)
    }

    override fun hideProgress() {
        binding.containerProgressBar.setProgressState(false)
    }

    override fun showSnackBar(message: String) {
        Snackbar.make(binding.root, message, Snackbar.LENGTH_SHORT)
            .show()
    }

    override fun showSnackBar(message: Int, args: Any?) {
        Snackbar.make(binding.root, message, Snackbar.LENGTH_SHORT)
            .show()
    }

    override fun hideKeyboard() {
        binding.root.hideKeyboard()
    }

    override fun removeDialog(tag: String) {
        removeDialogFromStack(tag)
    }

    override fun clearDialogsStack() {
        clearAlertDialogStack()
    }

    /**
     * Restores the whole screen from a content snapshot: the action bar progress follows
     * communicationWithSensorState, then the cell is rendered through the same path as a live
     * update.
     */
    override fun attachScreenContent(screenContent: I5BleCellSettingsScreenContent) {
        binding.containerActionbar.setProgressState(screenContent.communicationWithSensorState)
        updateByCell(screenContent.cell)
    }

    /**
     * Binding and unbinding are delegated to the base view, so the presenter supplies the same
     * ServiceConnection to both calls.
     */
    override fun attachSensorService(connection: ServiceConnection) {
        bindSensorService(connection)
    }

    override fun detachSensorService(connection: ServiceConnection) {
        unbindSensorService(connection)
    }

    /**
     * Drives the action bar's progress indicator, which shows sensor communication and is separate
     * from containerProgressBar used by showProgress.
     */
    override fun setCommunicatingProgressState(state: Boolean) {
        binding.containerActionbar.setProgressState(state)
    }

    /**
     * Maps device types to layouts: 1 and 254 use TD/TW with the TD icon, 8 uses TD/TW with the TW
     * icon, 5 and 9 share the TH layout, 4 is DU and 0 is wired. Any value that is not listed
     * changes no layout.
     */
    private fun updateAsSensorAttached(bleCell: I5BleCell) {
        when (bleCell.deviceType) {
            0 -> showAsWiredSensor(bleCell)
            1 -> showAsTdTwBleSensor(bleCell, true)
            3 -> showAsTlBleSensor(bleCell)
            4 -> showAsDuBleSensor(bleCell)
            5 -> showAsThBleSensor(bleCell)
            8 -> showAsTdTwBleSensor(bleCell, false)
            9 -> showAsThBleSensor(bleCell)
            254 -> showAsTdTwBleSensor(bleCell, true)
        }
    }

    @SuppressLint("SetTextI18n")
    private fun showAsWiredSensor(wiredCell: I5BleCell) = with(binding.iWired) {
        // On Android, setting isChecked fires the checked-change listener, so both listeners are
        // blanked before the switches are filled from the cell. Otherwise, rendering data would be
        // reported to the presenter as user toggles.
        switchApplyCalibrationTable.setOnCheckedChangeListener { _, _ -> }
        switchUseWithRecalculate.setOnCheckedChangeListener { _, _ -> }
        root.visibility = View.VISIBLE
        tvLevelData.text = "${wiredCell.level}"
        tvNetworkAddressData.text = "${wiredCell.networkAddress}"
        switchUseWithRecalculate.isChecked = wiredCell.recalculateMode
        switchApplyCalibrationTable.isChecked = wiredCell.calibrationMode
        tvShowTable.setOnClickListener {
            presenterCallback.onShowCalibrationTableClick(true)
        }
        // Attached only after the switches hold the cell's values, so from here on only real state
        // changes reach the presenter.
        switchApplyCalibrationTable.setOnCheckedChangeListener { buttonView, isChecked ->
            presenterCallback.onApplyCalibrationTableClick(isChecked)
        }
        switchUseWithRecalculate.setOnCheckedChangeListener { buttonView, isChecked ->
            presenterCallback.onUseWithRecalculateClick(isChecked)
        }
        ivGoToTarirovka.setOnClickListener {
            presenterCallback.onGoToCalibrationClick()
        }
    }

    /**
     * Used for both TD and TW sensors. When isTd is false, for example deviceType 8, the icon is
     * replaced with ic_tw_ble. Otherwise the icon from the layout is left as it is.
     */
    private fun showAsTdTwBleSensor(bleCell: I5BleCell, isTd: Boolean) = with(binding.iTdTw) {
        if (!isTd) {
            ivTlIcon.setImageResource(R.drawable.ic_tw_ble)
        }
        // Same reason as in the wired layout: the listeners are cleared so that setting isChecked
        // from the cell does not call the presenter.
        switchApplyCalibrationTable.setOnCheckedChangeListener { _, _ -> }
        switchUseWithRecalculate.setOnCheckedChangeListener { _, _ -> }
        root.visibility = View.VISIBLE
        // A missing battery voltage is drawn as 0f, so the battery icon shows whatever
        // setImageByVbatValue gives for zero.
        val voltage = bleCell.batteryVoltage?.toFloat() ?: 0f
        ivBattery.setImageByVbatValue(voltage)
        tvSerialNumber.text = bleCell.sensorName ?: paramLoadingStr
        tvFirmwareVersion.text = bleSensorGetFirmwareVersionString(context, bleCell.firmwareVersion)
        tvTemperatureData.text = bleSensorGetTemperatureString(context, bleCell.temperature)
        tvLevelData.text = "${bleCell.level}"
        tvMacData.text = bleSensorGetMacAddressString(context, bleCell.macAddress, true)
        switchUseWithRecalculate.isChecked = bleCell.recalculateMode
        switchApplyCalibrationTable.isChecked = bleCell.calibrationMode
        tvShowTable.setOnClickListener {
            presenterCallback.onShowCalibrationTableClick(true)
        }
        switchApplyCalibrationTable.setOnCheckedChangeListener { buttonView, isChecked ->
            presenterCallback.onApplyCalibrationTableClick(isChecked)
        }
        switchUseWithRecalculate.setOnCheckedChangeListener { buttonView, isChecked ->
            presenterCallback.onUseWithRecalculateClick(isChecked)
        }
        ivGoToTarirovka.setOnClickListener {
            presenterCallback.onGoToCalibrationClick()
        }
        // The cell's deviceType is passed along, so the presenter knows which sensor kind the RS
        // settings are for.
        btRsSetting.setOnClickListener {
            presenterCallback.onRsClick(bleCell.deviceType)
        }
    }

    private fun showAsTlBleSensor(bleCell: I5BleCell) {

    }

    private fun showAsTwBleSensor(bleCell: I5BleCell) {
    }


    /**
     * Shared by device types 5 and 9. Type 9 can also show door states, depending on firmware.
     */
    private fun showAsThBleSensor(bleCell: I5BleCell) = with(binding.iTh) {
        root.visibility = View.VISIBLE
        val voltage = bleCell.batteryVoltage?.toFloat() ?: 0f
        ivBattery.setImageByVbatValue(voltage)
        tvSerialNumber.text = bleCell.sensorName ?: paramLoadingStr
        tvFirmwareVersion.text = bleSensorGetFirmwareVersionString(context, bleCell.firmwareVersion)
        tvTemperatureData.text = bleSensorGetTemperatureString(context, bleCell.temperature)
        tvMacData.text = bleSensorGetMacAddressString(context, bleCell.macAddress, true)
        tvHumidityData.text = "${bleCell.humidity}"
        // hallSensorTrigger is nullable, so both null and false show the "not active" text.
        tvMagneticData.text = if (bleCell.hallSensorTrigger == true) {
            context.getString(R.string.magnetic_field_active)
        } else context.getString(R.string.magnetic_field_not_active)
        // Door states are shown only for device type 9 with firmware above 109
        bleCell.firmwareVersion?.let { firmwareVersion ->
            if (firmwareVersion > 109 && bleCell.deviceType == 9) {
                // These door views are only ever made visible here, never hidden. For example,
                // firmware 110 on type 9 shows them, while firmware 109 leaves them with the
                // visibility set in the layout.
                tvDoorFirst.apply {
                    visibility = View.VISIBLE
                    setText(R.string.door_first)
                }
                tvDoorFirstData.apply {
                    visibility = View.VISIBLE
                    text = thBleGetInfoAboutDoorString(context, bleCell.doorFirst)
                }
                tvDoorSecond.apply {
                    visibility = View.VISIBLE
                    setText(R.string.door_second)
                }
                tvDoorSecondData.apply {
                    visibility = View.VISIBLE
                    text = thBleGetInfoAboutDoorString(context, bleCell.doorSecond)
                }
            }
        }
        // The light value is turned into text first and then put into the light_with_value string
        // resource.
        tvIlluminationData.text = context.getString(R.string.light_with_value, "${bleCell.light}")
        btRsSetting.setOnClickListener {
            presenterCallback.onRsClick(bleCell.deviceType)
        }
    }

    /**
     * Fills the DU layout for device type 4. The trigger text is built from mode, level and
     * firmware version together, so a change to any of them can change the text.
     */
    private fun showAsDuBleSensor(bleCell: I5BleCell) = with(binding.iDu) {
        root.visibility = View.VISIBLE
        val voltage = bleCell.batteryVoltage?.toFloat() ?: 0f
        ivBattery.setImageByVbatValue(voltage)
        tvSerialNumber.text = bleCell.sensorName ?: paramLoadingStr
        tvFirmwareVersion.text = bleSensorGetFirmwareVersionString(context, bleCell.firmwareVersion)
        tvAngleData.text = "${bleCell.angle}"
        tvEventTriggerData.text =
            (duBleGetTriggerString(context, bleCell.mode, bleCell.level, bleCell.firmwareVersion))
        // The mode is mapped to a string resource id and not to ready-made text, so setText
        // resolves it against the view's resources.
        tvModeData.setText(duBLeGetModeStringRes(bleCell.mode))
        tvMacData.text = bleSensorGetMacAddressString(context, bleCell.macAddress, true)
        btRsSetting.setOnClickListener {
            presenterCallback.onRsClick(bleCell.deviceType)
        }
    }

    /**
     * A dialog whose tag is already on the stack is not shown again, for example after a state
     * restore. The manual-write choice calls navigateToCalibration(true), and the execute choice
     * calls it with false.
     */
    override fun showDialogChooseCalibrationMode(tag: String) {
        if (containsDialogInStack(tag)) return
        val dialog = context.showDialogChooseCalibrationMode(
            onFileChooseClick = {
                presenterCallback.onClickToChooseCalibration()
            },
            onWriteManuallyClick = {
                presenterCallback.navigateToCalibration(true)
            },
            onExecuteCalibration = {
                presenterCallback.navigateToCalibration(false)
            },
            onRemoveDialogState = {
                presenterCallback.onRemoveDialogState(tag)
            }
        )
        // The stack entry keeps the tag so onRemoveDialogState can clear the presenter's saved dialog
        // state, and the callback lets the presenter save that state.
        addToStack(
            dialog = dialog,
            tag = tag,
            saveDialogState = { presenterCallback.onSaveDialogState(it) }
        )
    }

    /**
     * When the dialog's action fires, the saved dialog state is cleared first and then the
     * presenter navigates away, so the dialog is not restored on the next screen state.
     */
    override fun showDialogBluetoothIsDisable(tag: String) {
        if (containsDialogInStack(tag)) return
        val dialog = context.showDialogBluetoothIsDisabled {
            presenterCallback.onRemoveDialogState(tag)
            presenterCallback.onNavigateAfterDisconnectFromDevice()
        }
        addToStack(
            dialog = dialog,
            tag = tag,
            saveDialogState = { presenterCallback.onSaveDialogState(it) }
        )
    }

    /**
     * Reuses the Bluetooth-disabled dialog builder with the same action chain, and differs only by
     * the tag the presenter supplies.
     */
    override fun showDialogDeviceIsDisconnect(tag: String) {
        if (containsDialogInStack(tag)) return
        val dialog = context.showDialogBluetoothIsDisabled {
            presenterCallback.onRemoveDialogState(tag)
            presenterCallback.onNavigateAfterDisconnectFromDevice()
        }
        addToStack(
            dialog = dialog,
            tag = tag,
            saveDialogState = { presenterCallback.onSaveDialogState(it) }
        )
    }

    /**
     * actionId is passed back with the new password, so the presenter can resume the action that
     * needed it. The params pair keeps the error resource and actionId on the stack entry next to
     * the saved state.
     */
    override fun showDialogCreatePassword(tag: String, errorStringResources: Int?, actionId: Int) {
        if (containsDialogInStack(tag)) return
        val dialog = context.showDialogCreatePasswordForBleDevice(
            onCreatePassword = {
                presenterCallback.onCreateNewPasswordClick(it, actionId)
            },
            onRemoveDialogState = {
                presenterCallback.onRemoveDialogState(tag)
            },
            true
        )
        addToStack(
            dialog = dialog,
            tag = tag,
            params = Pair(errorStringResources, actionId),
            saveDialogState = { presenterCallback.onSaveDialogState(it) }
        )
    }

    /**
     * The error resource goes into the dialog builder and is also kept in params. actionId ties
     * the entered password to the pending action in onEnterPasswordClick.
     */
    override fun showDialogEnterPassword(tag: String, errorStringResources: Int?, actionId: Int) {
        if (containsDialogInStack(tag)) return
        val dialog = context.showDialogEnterPasswordForBleDevice(
            null,
            errorStringResources,
            onEnterPassword = {
                presenterCallback.onEnterPasswordClick(it, actionId)
            },
            onRemoveDialogState = {
                presenterCallback.onRemoveDialogState(tag)
            },
            true
        )
        addToStack(
            dialog = dialog,
            tag = tag,
            params = Pair(errorStringResources, actionId),
            saveDialogState = { presenterCallback.onSaveDialogState(it) }
        )
    }

    /**
     * Only the TD/TW switch is changed. Once showAsTdTwBleSensor has attached its listener, a
     * change made here reaches onUseWithRecalculateClick just like a tap.
     */
    override fun disableRecalculateSwitch() = with(binding) {
        iTdTw.switchUseWithRecalculate.isChecked = false
    }

    override fun enableRecalculateSwitch() = with(binding) {
        iTdTw.switchUseWithRecalculate.isChecked = true
    }

    /**
     * Flips the switch in both the wired and the TD/TW layouts, whichever one is visible.
     */
    override fun inverseRecalculateSwitch() = with(binding) {
        iWired.switchUseWithRecalculate.isChecked = !iWired.switchUseWithRecalculate.isChecked
        iTdTw.switchUseWithRecalculate.isChecked = !iTdTw.switchUseWithRecalculate.isChecked
    }

    /**
     * Like inverseRecalculateSwitch, this flips both layouts' calibration-table switches together.
     */
    override fun inverseCalibrationTableSwitch() = with(binding) {
        iWired.switchApplyCalibrationTable.isChecked = !iWired.switchApplyCalibrationTable.isChecked
        iTdTw.switchApplyCalibrationTable.isChecked = !iTdTw.switchApplyCalibrationTable.isChecked
    }

    /**
     * Does nothing when parentFragment is null, for example when the fragment reference has
     * already been cleared.
     */
    override fun showBottomSheetCalibrationTable(calibrationTable: String) {
        parentFragment?.let { fragment ->
            fragment.showBottomSheetCalibrationTable(calibrationTable)
        }
    }
}
