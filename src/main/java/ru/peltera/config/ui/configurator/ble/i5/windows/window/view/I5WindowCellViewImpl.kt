/*
 * Android view layer for one window cell of the i5 Bluetooth device screen. It turns presenter
 * calls into UI state: a title, an indicator value, a checked mode radio button, and a sensor list
 * whose visibility can be toggled. It turns user input back into presenter callbacks.
 * onFinishInflate must run first, because it stores presenterCallback, which every listener and
 * dialog callback uses. Progress goes through a weakly held parent fragment. Dialogs go through
 * the base class's tag-keyed stack so the presenter can save and restore them.
 */
package ru.peltera.config.ui.configurator.ble.i5.windows.window.view

import android.content.Context
import android.content.ServiceConnection
import androidx.core.view.isVisible
import androidx.fragment.app.Fragment
import com.google.android.material.snackbar.Snackbar
import java.lang.ref.WeakReference
import ru.peltera.config.R
import ru.peltera.config.databinding.FragmentI5WindowCellBinding
import ru.peltera.config.internal.util.hideKeyboard
import ru.peltera.config.internal.util.showAlertDialog
import ru.peltera.config.internal.util.showDialogBluetoothIsDisabled
import ru.peltera.config.internal.util.showDialogCreatePasswordForBleDevice
import ru.peltera.config.internal.util.showDialogEnterPasswordForBleDevice
import ru.peltera.config.model.response_ble.i5.I5BleCell
import ru.peltera.config.ui.base.mvp.view.BaseBleMvpView
import ru.peltera.config.ui.configurator.ble.i5.windows.I5WindowsFragment
import ru.peltera.config.ui.configurator.ble.i5.windows.window.screen_content.I5WindowCellScreenContent

/**
 * cellNumber is zero-based and is shown one higher in every title, so cell 0 appears as window 1.
 * The parent is weakly held, so progress calls quietly do nothing once that fragment is gone.
 */
class I5WindowCellViewImpl(
    private val binding: FragmentI5WindowCellBinding,
    private val cellNumber: Int,
    private val parent: WeakReference<I5WindowsFragment>,
    fragment: WeakReference<Fragment>,
) : BaseBleMvpView<I5WindowCellView.PresenterCallback>(fragment), I5WindowCellView {

    /**
     * Resolved from the root view on first use and then reused for every string lookup and dialog.
     */
    override val context: Context by lazy {
        binding.root.context
    }

    /**
     * Stores the callback before wiring the listeners, since each listener reads it. Every mode
     * listener reacts only to isChecked == true: when a radio button in a group is checked, the
     * one it replaces also fires with false, and that must not reach the presenter.
     */
    override fun onFinishInflate(presenterCallback: I5WindowCellView.PresenterCallback) {
        this.presenterCallback = presenterCallback

        binding.tvTitle.text = context.getString(
            R.string.window_number,
            cellNumber + 1,
        )

        binding.layoutModes.root.setOnClickListener {
            presenterCallback.changeModeClick()
        }

        binding.layoutSensors.root.setOnClickListener {
            presenterCallback.changeSensorClick()
        }

        binding.layoutModes.rbOff.setOnCheckedChangeListener { _, isChecked ->
            if (isChecked) {
                presenterCallback.setDisableWindowMode()
            }
        }

        binding.layoutModes.rbSensorLevel.setOnCheckedChangeListener { _, isChecked ->
            if (isChecked) {
                presenterCallback.getSensorsWithLevel()
            }
        }

        binding.layoutModes.rbSumLevelTd.setOnCheckedChangeListener { _, isChecked ->
            if (isChecked) presenterCallback.setTotalLevelTD()
        }
        binding.layoutModes.rbAverageLevelTd.setOnCheckedChangeListener { _, isChecked ->
            if (isChecked) presenterCallback.setAverageLevelTD()
        }

        binding.layoutModes.rbTemperature.setOnCheckedChangeListener { _, isChecked ->
            if (isChecked) {
                presenterCallback.getSensorsWithTemperature()
            }
        }

        binding.layoutModes.rbHumidity.setOnCheckedChangeListener { _, isChecked ->
            if (isChecked) presenterCallback.getSensorsWithHumidity()
        }

        binding.layoutModes.rbAngle.setOnCheckedChangeListener { _, isChecked ->
            if (isChecked) presenterCallback.getSensorsWithAngle()
        }

        binding.layoutModes.rbLight.setOnCheckedChangeListener { _, isChecked ->
            if (isChecked) presenterCallback.getSensorsWithLight()
        }
    }

    /**
     * Only the emptiness of the list is used here. An empty list hides the sensor list and makes
     * its header unclickable, which also blocks expandSensorsBlock. A non-empty list only restores
     * clickability and leaves visibility as the user set it.
     */
    override fun setDevicesDataToAdapter(
        devices: List<I5BleCell>,
        curCell: I5BleCell?,
        needToSelectActualSensor: Boolean,
    ) {
        if (devices.isEmpty()) {
            binding.layoutSensors.rvExpandable.isVisible = false
            binding.layoutSensors.root.isClickable = false
        } else {
            binding.layoutSensors.root.isClickable = true
        }
    }

    override fun showDialogCreatePassword(
        tag: String,
        errorStringResources: Int?,
        actionId: Int,
    ) {
        // A dialog already on the stack under this tag is not shown again, so a repeated presenter
        // call cannot stack duplicates.
        if (containsDialogInStack(tag)) return

        // The tag and the pair of error resource and actionId are registered with the dialog. The
        // trailing lambda passes the savable form to the presenter so the dialog can be rebuilt
        // later. onRemoveDialogState clears that saved state once the dialog goes away.
        addToStack(
            dialog = context.showDialogCreatePasswordForBleDevice(
                onCreatePassword = { pass ->
                    presenterCallback.onCreateNewPasswordClick(pass, actionId = actionId)
                },
                onRemoveDialogState = {
                    presenterCallback.onRemoveDialogState(tag)
                },
                cancelable = true,
            ),
            tag = tag,
            params = errorStringResources to actionId,
        ) { savableDialog ->
            presenterCallback.onSaveDialogState(savableDialog)
        }
    }

    override fun showDialogEnterPassword(
        tag: String,
        errorStringResources: Int?,
        actionId: Int,
    ) {
        if (containsDialogInStack(tag)) return

        // Same stacking pattern as the create-password dialog. Here the error resource is also
        // passed into the dialog, and the entered password goes back with the same actionId the
        // dialog was opened for.
        addToStack(
            dialog = context.showDialogEnterPasswordForBleDevice(
                errorStringResources = errorStringResources,
                onEnterPassword = { pass ->
                    presenterCallback.onEnterPasswordClick(
                        password = pass,
                        actionId = actionId,
                    )
                },
                onRemoveDialogState = {
                    presenterCallback.onRemoveDialogState(tag)
                },
                cancelable = true,
            ),
            tag = tag,
            params = errorStringResources to actionId,
        ) { savableDialog ->
            presenterCallback.onSaveDialogState(savableDialog)
        }
    }

    override fun showProgress() {
        parent.get()?.showProgress()
    }

    override fun hideProgress() {
        parent.get()?.hideProgress()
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

    override fun removeDialog(tag: String) {
        removeDialogFromStack(tag)
    }

    override fun clearDialogsStack() {
        clearAlertDialogStack()
    }

    /**
     * Does the same as the empty-list branch of setDevicesDataToAdapter: hides the list and makes
     * the sensors header ignore taps.
     */
    override fun setSensorsDisable() {
        binding.layoutSensors.rvExpandable.isVisible = false
        binding.layoutSensors.root.isClickable = false
    }

    override fun setLevel(
        i5BleCell: I5BleCell,
        levelCells: List<I5BleCell>,
    ) {
        // When the sensor name is null or empty, the network address stands in for it. For
        // example, cell 2 with an empty name and address 17 gets a title built from window 3, the
        // level label, and the address string formatted with "17".
        binding.tvTitle.text = context.getString(
            R.string.window_name_additional,
            cellNumber + 1,
            context.getString(R.string.level),
            if (i5BleCell.sensorName?.isNotEmpty() == true) i5BleCell.sensorName else context.getString(
                R.string.network_address_with_value,
                "${i5BleCell.networkAddress}",
            ),
        )

        binding.let {
            // A missing level shows as 0 on the indicator.
            it.indicator.setValue(i5BleCell.level ?: 0)
        }

        binding.layoutModes.rbSensorLevel.isChecked = true
    }

    override fun setTemperature(
        curCell: I5BleCell,
        temperatureCells: List<I5BleCell>,
    ) {
        binding.tvTitle.text = context.getString(
            R.string.window_name_additional,
            cellNumber + 1,
            context.getString(R.string.temperature),
            curCell.sensorName,
        )

        binding.let {
            // A missing temperature shows as 0. If the reading is a floating value, toInt
            // truncates it, so 21.7 is shown as 21.
            it.indicator.setValue(curCell.temperature?.toInt() ?: 0)
        }

        binding.layoutModes.rbTemperature.isChecked = true
    }

    override fun setAngle(
        curCell: I5BleCell,
        angleCells: List<I5BleCell>,
    ) {
        // Uses the same empty-name fallback to the network address as setLevel.
        binding.tvTitle.text = context.getString(
            R.string.window_name_additional,
            cellNumber + 1,
            context.getString(R.string.angle),
            if (curCell.sensorName?.isNotEmpty() == true) curCell.sensorName else context.getString(
                R.string.network_address_with_value,
                "${curCell.networkAddress}",
            ),
        )

        // For deviceType 0 the indicator shows the cell's level field instead of its angle. Either
        // value defaults to 0 when absent.
        if (curCell.deviceType == 0) {
            binding.let {
                it.indicator.setValue(curCell.level ?: 0)
            }
        } else {
            binding.let {
                it.indicator.setValue(curCell.angle ?: 0)
            }
        }

        binding.layoutModes.rbAngle.isChecked = true
    }

    override fun setHumidity(
        curCell: I5BleCell,
        humidityCells: List<I5BleCell>,
    ) {
        binding.tvTitle.text = context.getString(
            R.string.window_name_additional,
            cellNumber + 1,
            context.getString(R.string.humidity),
            curCell.sensorName,
        )

        binding.let {
            // Humidity is handled like temperature: null becomes 0 and the value passes through
            // toInt.
            it.indicator.setValue(curCell.humidity?.toInt() ?: 0)
        }

        binding.layoutModes.rbHumidity.isChecked = true
    }

    override fun setLight(
        curCell: I5BleCell,
        lightCells: List<I5BleCell>,
    ) {
        binding.tvTitle.text = context.getString(
            R.string.window_name_additional,
            cellNumber + 1,
            context.getString(R.string.light),
            curCell.sensorName,
        )

        binding.let {
            it.indicator.setValue(curCell.light ?: 0)
        }

        binding.layoutModes.rbLight.isChecked = true
    }

    override fun setIndicatorValue(value: Int) {
        binding.indicator.setValue(value)
    }

    override fun setOffMode() {
        // Uses a dedicated off title that carries only the one-based window number.
        binding.tvTitle.text = context.getString(
            R.string.window_number_off,
            (cellNumber + 1),
        )

        binding.indicator.setValue(0)

        // Check the button silently so the presenter is not notified, then restore the listener
        binding.layoutModes.rbOff.setOnCheckedChangeListener { _, _ -> }
        binding.layoutModes.rbOff.isChecked = true
        binding.layoutModes.rbOff.setOnCheckedChangeListener { _, isChecked ->
            if (isChecked) {
                presenterCallback.setDisableWindowMode()
            }
        }
    }

    /**
     * Checks the button silently, as setOffMode does. Without the empty listener, this update
     * would call setTotalLevelTD on the presenter again, which would call back here.
     */
    override fun setTotalLevelTd(totalLevel: Int) {
        binding.tvTitle.text = context.getString(
            R.string.window_name_total,
            (cellNumber + 1),
        )
        binding.indicator.setValue(totalLevel)

        binding.layoutModes.rbSumLevelTd.setOnCheckedChangeListener { _, _ -> }
        binding.layoutModes.rbSumLevelTd.isChecked = true
        binding.layoutModes.rbSumLevelTd.setOnCheckedChangeListener { _, isChecked ->
            if (isChecked) {
                presenterCallback.setTotalLevelTD()
            }
        }
    }

    /**
     * Same silent-check sequence for the average mode, so that showing the average does not
     * trigger another setAverageLevelTD request.
     */
    override fun setAverageLevelTd(averageLevel: Int) {
        binding.tvTitle.text = context.getString(
            R.string.window_name_average,
            (cellNumber + 1),
        )
        binding.indicator.setValue(averageLevel)

        binding.layoutModes.rbAverageLevelTd.setOnCheckedChangeListener { _, _ -> }
        binding.layoutModes.rbAverageLevelTd.isChecked = true
        binding.layoutModes.rbAverageLevelTd.setOnCheckedChangeListener { _, isChecked ->
            if (isChecked) {
                presenterCallback.setAverageLevelTD()
            }
        }
    }

    /**
     * Restores the cell from saved screen content. A tap on an adapter item sends the mode
     * currently checked in the radio group together with the item's cellNumber. A null indicator
     * value becomes 0. An empty windowTitle leaves the title set in onFinishInflate unchanged.
     */
    override fun attachScreenContent(screenContent: I5WindowCellScreenContent) {
        screenContent.adapter.setOnClickListener {
            presenterCallback.setWindowMode(
                mode = getMode(),
                cellId = it.cellNumber,
            )
        }
        binding.layoutSensors.rvExpandable.adapter = screenContent.adapter
        binding.layoutSensors.rvExpandable.isNestedScrollingEnabled = true
        binding.indicator.setValue(screenContent.indicatorValue ?: 0)
        if (screenContent.windowTitle.isNotEmpty()) {
            binding.tvTitle.text = screenContent.windowTitle
        }
    }

    override fun attachSensorService(connection: ServiceConnection) {
        bindSensorService(connection)
    }

    override fun detachSensorService(connection: ServiceConnection) {
        unbindSensorService(connection)
    }

    /**
     * Reads the checked radio button in a fixed order: off 0, sensor level 1, sum 2, average 3,
     * temperature 4, angle 5, humidity 6, light 7. With no button checked the result is 0, the
     * same as off.
     */
    private fun getMode(): Int {
        return when {
            binding.layoutModes.rbOff.isChecked -> 0
            binding.layoutModes.rbSensorLevel.isChecked -> 1
            binding.layoutModes.rbSumLevelTd.isChecked -> 2
            binding.layoutModes.rbAverageLevelTd.isChecked -> 3
            binding.layoutModes.rbTemperature.isChecked -> 4
            binding.layoutModes.rbAngle.isChecked -> 5
            binding.layoutModes.rbHumidity.isChecked -> 6
            binding.layoutModes.rbLight.isChecked -> 7
            else -> 0x00
        }
    }

    /**
     * Each call flips visibility, so two clicks on the modes header open and then close the block.
     */
    override fun expandChangeModeBlock() {
        with(binding.layoutModes) {
            svExpandable.isVisible = !svExpandable.isVisible
        }
    }

    override fun expandSensorsBlock() {
        // Toggles only while the sensors header is clickable. After an empty device list or
        // setSensorsDisable, taps leave the list hidden.
        if (binding.layoutSensors.root.isClickable) {
            with(binding.layoutSensors) {
                rvExpandable.isVisible = !rvExpandable.isVisible
            }
        }
    }

    override fun showDialogIsPasswordInstall(
        tag: String,
        message: Int,
    ) {
        if (containsDialogInStack(tag)) return

        // The OK button cancels the dialog rather than dismissing it. Cancelling fires
        // cancelListener, so the OK button, the back button and an outside tap all clear the saved
        // state through onRemoveDialogState.
        addToStack(
            dialog = context.showAlertDialog(
                title = R.string.attention,
                message = message,
                positiveBtn = R.string.Ok,
                positiveBtnClick = { dialog, _ ->
                    dialog.cancel()
                },
                cancelable = true,
                cancelListener = {
                    presenterCallback.onRemoveDialogState(tag)
                },
            ),
            tag = tag,
            params = message,
        ) { savableDialog ->
            presenterCallback.onSaveDialogState(savableDialog)
        }
    }

    override fun showDialogBluetoothIsDisable(tag: String) {
        if (containsDialogInStack(tag)) return

        // Both actions run in the callback in this order: the saved dialog state is cleared first,
        // then the presenter navigates away from the disconnected device.
        addToStack(
            dialog = context.showDialogBluetoothIsDisabled { _ ->
                presenterCallback.onRemoveDialogState(tag)
                presenterCallback.onNavigateAfterDisconnectFromDevice()
            },
            tag = tag,
        ) { savableDialog ->
            presenterCallback.onSaveDialogState(savableDialog)
        }
    }

    override fun showDialogDeviceIsDisconnect(tag: String) {
        if (containsDialogInStack(tag)) return

        // Builds the same dialog and callback sequence as showDialogBluetoothIsDisable, differing
        // only in the tag the presenter passes in.
        addToStack(
            dialog = context.showDialogBluetoothIsDisabled { _ ->
                presenterCallback.onRemoveDialogState(tag)
                presenterCallback.onNavigateAfterDisconnectFromDevice()
            },
            tag = tag,
        ) { savableDialog ->
            presenterCallback.onSaveDialogState(savableDialog)
        }
    }
}
