/*
 * Defines the contract between a BLE device menu screen and its presenter. The presenter pushes
 * screen content, RSSI, progress and dialogs to the view, and the view reports menu clicks and
 * dialog answers back through PresenterCallback. Each dialog method takes a string tag.
 */
package ru.peltera.config.ui.configurator.ble.td.td_menu.view

import ru.peltera.config.ui.base.mvp.view.IBaseMvpViewCallback
import ru.peltera.config.ui.base.mvp.view.IBaseSensorServiceView
import ru.peltera.config.ui.configurator.ble.td.td_menu.screen_content.TdBleDeviceMenuScreenContent

interface TdBleDeviceMenuView : IBaseSensorServiceView<TdBleDeviceMenuScreenContent>{

    interface PresenterCallback : IBaseMvpViewCallback {

        fun onMenuSettingsClick()

        fun onMenuDataClick()

        fun onMenuTarirovkaClick()

        fun onMenuAdditionalFeaturesClick()

        fun onMenuAdditionalSettingsClick()

        fun onBtnBackCLick()

        /**
         * Both password callbacks take an actionId, the same kind of value the password dialogs
         * receive.
         */
        fun onCreateNewPasswordClick(password:String, actionId: Int)

        fun onEnterPasswordClick(password:String, actionId: Int)

        fun onNavigateAfterDisconnectFromDevice()

        fun onDialogClickSynchronizeTime(unixTime: Long)


    }

    fun updateDeviceParamsAfterResponse(screenContent: TdBleDeviceMenuScreenContent)

    fun showCommunicatingProgress()

    fun hideCommunicatingProgress()

    fun updateRssi(rssi:Int)

    fun showDialogIsPasswordInstall(tag:String, message: Int)

    /**
     * errorStringResources is nullable, so this dialog can be shown with no error resource.
     */
    fun showDialogCreatePassword(
        tag:String, errorStringResources: Int?,
        actionId: Int
    )

    fun showDialogEnterPassword(
        tag: String,
        errorStringResources: Int?,
        actionId: Int
    )

    fun showDialogDeviceIsDisconnect(tag:String)

    fun showDialogBluetoothIsDisable(tag:String)

    /**
     * Receives both the sensor and phone unix times, while onDialogClickSynchronizeTime returns
     * only one unixTime.
     */
    fun showDialogNeededSynchronizedTime(tag: String,  unixTimeOnSensor: Long,  unixTimeOnPhone:Long)
}
