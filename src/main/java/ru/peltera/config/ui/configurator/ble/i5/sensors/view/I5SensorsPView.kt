/*
 * Defines the sensors screen contract: the view renders I5SensorsPScreenContent and shows dialogs,
 * and reports user actions back through the nested PresenterCallback. Each dialog is shown under a
 * tag string. The password dialogs take an actionId that the matching password callbacks also
 * take, which links the entered password to the action it was asked for.
 */
package ru.peltera.config.ui.configurator.ble.i5.sensors.view

import ru.peltera.config.ui.base.mvp.view.IBaseMvpViewCallback
import ru.peltera.config.ui.base.mvp.view.IBaseSensorServiceView
import ru.peltera.config.ui.configurator.ble.i5.sensors.screen_content.I5SensorsPScreenContent

interface I5SensorsPView : IBaseSensorServiceView<I5SensorsPScreenContent> {

    interface PresenterCallback : IBaseMvpViewCallback {
        fun onClickFabAttachSensor()
        fun onClickNavBtnBack()
        fun onNavigateAfterDisconnectFromDevice()

        // DialogAttachSensor
        fun onDialogClickScanQrCode()
        /**
         * Each attach callback carries the empty cell number given to showDialogAttachSensor,
         * together with the entered value as a raw string.
         */
        fun onEnterNetworkAddressForAttachSensor(emptyCellNumber: Int, networkAddress: String)
        fun onEnterMacAddressForAttachSensor(emptyCellNumber: Int, sensorMacAddress: String)
        fun onEnterNameForAttachSensor(emptyCellNumber: Int, sensorName: String)

        // DialogDetachSensor
        fun onDialogClickDetachSensorFromCell(cellNumber: Int)

        // Using with swipe-menu recycler view adapter
        fun onSwipeToDeleteClick(position: Int)
        fun onEnterPasswordClick(password: String, actionId: Int)
        fun onCreateNewPasswordClick(password: String, actionId: Int)

    }

    fun displayFirmwareVersion(fwVersion: Int?)
    fun showDialogAttachSensor(tag: String, emptyCellNumber: Int, usedAddresses: List<Int>)
    fun showDialogDetachSensor(tag: String, cellNumber: Int)
    fun setFabVisibilityState(countSensors: Int)
    fun setFabTextVisibilityState(sensorsInListCount: Int)
    fun setCommunicatingProgressState(state: Boolean)
    fun showDialogBluetoothIsDisable(tag: String)
    fun showDialogDeviceIsDisconnect(tag: String)

    fun showDialogCreatePassword(tag: String, errorStringResources: Int?, actionId: Int)
    fun showDialogEnterPassword(tag: String, errorStringResources: Int?, actionId: Int)
    /**
     * All three sensor details default to null, so callers pass only the ones they have.
     */
    fun showDialogAttachSensorSuccess(
        tag: String,
        sensorName: String? = null,
        sensorMacAddress: String? = null,
        sensorNetworkAddress: String? = null
    )

    fun showDialogIsPasswordInstall(
        tag: String,
        message: Int
    )
}
