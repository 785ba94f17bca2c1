/*
 * Defines the two-way contract between the TD Online BLE menu screen and its presenter. The view
 * side shows device data, signal strength, progress and several dialogs. The presenter side
 * receives back-navigation, menu taps and dialog results.
 */
package ru.peltera.config.ui.configurator.ble.td_online.td_online_menu.view

import ru.peltera.config.ui.base.mvp.view.IBaseMvpViewCallback
import ru.peltera.config.ui.base.mvp.view.IBaseSensorServiceView
import ru.peltera.config.ui.configurator.ble.td_online.td_online_menu.screen_content.TdOnlineBleDeviceMenuScreenContent

interface TdOnlineBleDeviceMenuView: IBaseSensorServiceView<TdOnlineBleDeviceMenuScreenContent> {

    fun updateDeviceParamsAfterResponse(screenContent: TdOnlineBleDeviceMenuScreenContent)
    fun updateRssi(rssi: Int)

    /**
     * The actionId is returned unchanged through onEnterPasswordClick or onCreateNewPasswordClick,
     * so the presenter knows which pending action to resume after the password step.
     */
    fun showDialogEnterPassword(tag: String, errorStringResources: Int?, actionId: Int)
    fun showDialogCreatePassword(tag: String, errorStringResources: Int?, actionId: Int)

    fun showDialogDeviceIsDisconnect(tag: String)
    fun showDialogBluetoothIsDisable(tag: String)

    fun showDialogIsPasswordInstall(tag: String, message: Int)
    /**
     * Both times are given so the dialog can show how far the sensor clock is from the phone
     * clock. The chosen time comes back through onDialogClickSynchronizeTime.
     */
    fun showDialogNeededSynchronizedTime(tag: String, unixTimeOnSensor: Long, unixTimeOnPhone: Long)
    fun showCommunicatingProgress()
    fun hideCommunicatingProgress()

    interface PresenterCallback: IBaseMvpViewCallback {
        fun onBtnBackCLick()

        // Called after the disconnect dialog is dismissed, so the presenter can leave the device
        // screens.
        fun onNavigateAfterDisconnectFromDevice()
        fun onEnterPasswordClick(password: String, actionId: Int)
        fun onCreateNewPasswordClick(password: String, actionId: Int)
        fun onDialogClickSynchronizeTime(unixTime: Long)

        fun onMenuSettingsClick()
        fun onMenuAdditionalFeaturesClick()
        fun onMenuAdditionalSettingsClick()
        fun onMenuDataClick()
        fun onMenuTarirovkaClick()
        fun onMenuGpsTrackerSettingsClick()
    }
}
