/*
 * Declares what the calibration screen's view must do, on a sensor-service view base typed with
 * this screen's content. It nests the callbacks the presenter receives from user actions.
 */
package ru.peltera.config.ui.configurator.ble.i5.calibration.view

import ru.peltera.config.model.response_ble.i5.BleRespI5GetCellAllData
import ru.peltera.config.ui.base.mvp.view.IBaseMvpViewCallback
import ru.peltera.config.ui.base.mvp.view.IBaseSensorServiceView
import ru.peltera.config.ui.configurator.ble.i5.calibration.screen_content.I5CalibrationScreenContent

interface I5CalibrationView : IBaseSensorServiceView<I5CalibrationScreenContent> {

    fun updateSensorData(cell: BleRespI5GetCellAllData)
    fun enableAddIntermediate()
    fun disableAddIntermediate()
    fun scrollAdapterToAddedPosition(position: Int)
    fun showDialogBluetoothIsDisable(tag: String)
    fun showDialogDeviceIsDisconnect(tag: String)

    /**
     * I5CalibrationPresenter extends this interface. Events such as adding an intermediate point
     * with a step, or deleting a row by its swiped position, arrive there.
     */
    interface PresenterCallback : IBaseMvpViewCallback {

        fun onClickBtnNavBack()
        fun onNavigateAfterDisconnectFromDevice()
        fun onClickToAddIntermediateCalibration(step: Int)
        fun onSwipeToDeleteClick(position: Int)
        fun onClickToSaveCalibrationTable()
    }
}
