/*
 * Defines the contract between the presenter and a BLE device menu screen. The view shows
 * DuBleDeviceMenuScreenContent, progress indicators, signal strength and dialogs keyed by tag.
 * PresenterCallback carries menu taps, the back press, the action after a disconnect and typed
 * passwords back to the presenter.
 */
package ru.peltera.config.ui.configurator.ble.du.menu.view

import ru.peltera.config.ui.base.mvp.view.IBaseMvpViewCallback
import ru.peltera.config.ui.base.mvp.view.IBaseSensorServiceView
import ru.peltera.config.ui.configurator.ble.du.menu.screen_content.DuBleDeviceMenuScreenContent

interface DuBleDeviceMenuView : IBaseSensorServiceView<DuBleDeviceMenuScreenContent> {

    fun updateDeviceParamsAfterResponse(screenContent: DuBleDeviceMenuScreenContent)

    fun showCommunicatingProgress()

    fun hideCommunicatingProgress()

    fun updateRssi(rssi:Int)

    /*Dialogs*/
    fun showDialogIsPasswordInstall(tag:String, message:Int)

    fun showDialogCreatePassword(tag:String, errorStringResources:Int?, actionId:Int)

    fun showDialogEnterPassword(tag:String, errorStringResources:Int?, actionId:Int)

    fun showDialogDeviceIsDisconnect(tag:String)

    fun showDialogBluetoothIsDisable(tag:String)

    interface PresenterCallback : IBaseMvpViewCallback {

        fun onMenuDataClick()

        fun onMenuSettingsClick()

        fun onMenuAdditionalFeaturesClick()

        fun onBtnBackCLick()

        // actionId is the value given to showDialogCreatePassword, handed back with the password
        // so the presenter can tell which action the password belongs to.
        fun onCreateNewPasswordClick(password: String, actionId:Int)

        fun onNavigateAfterDisconnectFromDevice()

        // Same pairing as onCreateNewPasswordClick, but for the id passed to
        // showDialogEnterPassword.
        fun onEnterPasswordClick(password: String, actionId:Int)
    }
}
