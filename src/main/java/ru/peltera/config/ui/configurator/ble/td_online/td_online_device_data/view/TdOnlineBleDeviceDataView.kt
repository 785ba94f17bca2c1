/*
 * Declares the MVP contract for the device data screen. The view side lists what a presenter can
 * ask for: progress indicators, dialogs, refreshed screen content and signal strength. The nested
 * callback interface is how the view reports user actions back. The password dialogs take an
 * actionId, and the matching password callbacks carry an actionId as well.
 */
package ru.peltera.config.ui.configurator.ble.td_online.td_online_device_data.view

import ru.peltera.config.ui.base.mvp.view.IBaseMvpViewCallback
import ru.peltera.config.ui.base.mvp.view.IBaseSensorServiceView
import ru.peltera.config.ui.configurator.ble.td_online.td_online_device_data.screen_content.TdOnlineBleDeviceDataScreenContent

interface TdOnlineBleDeviceDataView : IBaseSensorServiceView<TdOnlineBleDeviceDataScreenContent> {
    fun hideCommunicatingProgress()
    fun showCommunicatingProgress()
    fun showDialogBluetoothIsDisable(tag: String)
    fun showDialogDeviceIsDisconnect(tag: String)
    /**
     * Receives the whole screen content object, not single fields, so a redraw can read every
     * value the last response set.
     */
    fun updateDeviceParamsAfterResponse(screenContent: TdOnlineBleDeviceDataScreenContent)
    fun updateRssi(rssi: Int)
    fun showDialogEnterPassword(tag: String, errorStringResources: Int?, actionId: Int)
    fun showDialogCreatePassword(tag: String, errorStringResources: Int?, actionId: Int)
    /**
     * Takes the sensor clock and the phone clock as Long Unix times; onDialogClickSynchronizeTime
     * takes a Long Unix time too.
     */
    fun showDialogNeededSynchronizedTime(tag: String, unixTimeOnSensor: Long, unixTimeOnPhone: Long)

    interface PresenterCallback : IBaseMvpViewCallback {
        fun onNavigateAfterDisconnectFromDevice()
        fun onDialogClickSynchronizeTime(unixTime: Long)
        fun onEnterPasswordClick(password: String, actionId: Int)
        fun onCreateNewPasswordClick(password: String, actionId: Int)
        fun onBtnBackCLick()
        fun onBtnCopyImeiClick()
        fun onBtnCopyMacAddressClick()
        fun onBtnCopyCoordinateClick()
    }
}
