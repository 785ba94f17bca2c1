/*
 * Contract between the BLE cell settings screen and its presenter. The view side refreshes itself
 * from an I5BleCell, shows a communication progress state, opens tagged dialogs and a calibration
 * table sheet, and sets or flips switches. PresenterCallback carries the user's clicks and dialog
 * results back to the presenter.
 */
package ru.peltera.config.ui.configurator.ble.i5.settings_cell.view

import ru.peltera.config.model.response_ble.i5.I5BleCell
import ru.peltera.config.ui.base.mvp.view.IBaseMvpViewCallback
import ru.peltera.config.ui.base.mvp.view.IBaseSensorServiceView
import ru.peltera.config.ui.configurator.ble.i5.settings_cell.screen_content.I5BleCellSettingsScreenContent

interface I5BleCellSettingsView : IBaseSensorServiceView<I5BleCellSettingsScreenContent> {

    //update objects
    fun updateByCell(cell: I5BleCell?)

    //show progress
    fun setCommunicatingProgressState(state: Boolean)

    //show dialogs
    fun showDialogBluetoothIsDisable(tag: String)

    fun showDialogDeviceIsDisconnect(tag: String)
    /**
     * Both password dialogs take an optional string resource id for an error message and an int
     * actionId; the matching password callbacks also receive an actionId.
     */
    fun showDialogCreatePassword(tag: String, errorStringResources: Int?, actionId: Int)
    fun showDialogEnterPassword(tag: String, errorStringResources: Int?, actionId: Int)

    fun showDialogChooseCalibrationMode(tag: String)

    /**
     * The calibration table arrives as one prepared String, not as structured data.
     */
    fun showBottomSheetCalibrationTable(calibrationTable: String)

    //ui
    fun enableRecalculateSwitch()
    fun disableRecalculateSwitch()
    fun inverseRecalculateSwitch()
    fun inverseCalibrationTableSwitch()

    interface PresenterCallback : IBaseMvpViewCallback {

        //click
        fun onClickBtnNavBack()

        fun onRsClick(deviceType: Int)
        fun onShowCalibrationTableClick(isChecked: Boolean)
        fun onApplyCalibrationTableClick(isChecked: Boolean)
        fun onUseWithRecalculateClick(isChecked: Boolean)
        fun onNavigateAfterDisconnectFromDevice()

        fun onEnterPasswordClick(password: String, actionId: Int)
        fun onCreateNewPasswordClick(password: String, actionId: Int)

        fun onClickToChooseCalibration()
        fun navigateToCalibration(isManually: Boolean)
        fun onGoToCalibrationClick()
    }
}
