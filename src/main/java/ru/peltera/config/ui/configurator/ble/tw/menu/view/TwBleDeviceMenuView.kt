/*
 * Declares the contract between the BLE device menu screen and its presenter: the presenter pushes
 * screen content, RSSI, progress state and tagged dialogs into the view. The nested
 * PresenterCallback carries user actions back to the presenter.
 */
package ru.peltera.config.ui.configurator.ble.tw.menu.view

import ru.peltera.config.ui.base.mvp.view.IBaseMvpViewCallback
import ru.peltera.config.ui.base.mvp.view.IBaseSensorServiceView
import ru.peltera.config.ui.configurator.ble.tw.menu.screen_content.TwBleDeviceMenuScreenContent

interface TwBleDeviceMenuView : IBaseSensorServiceView<TwBleDeviceMenuScreenContent> {

    fun updateDeviceParamsAfterResponse(
        screenContent: TwBleDeviceMenuScreenContent
    )

    fun updateRssi(rssi: Int)

    fun showCommunicatingProgress()

    fun hideCommunicatingProgress()

    fun showDialogIsPasswordInstall(tag: String, message: Int)

    /**
     * The actionId given to the password dialogs comes back unchanged in onCreateNewPasswordClick
     * or onEnterPasswordClick. This lets the presenter resume the action that asked for the
     * password.
     */
    fun showDialogCreatePassword(tag: String, errorStringResources: Int?, actionId: Int)

    fun showDialogEnterPassword(tag: String, errorStringResources: Int?, actionId: Int)

    fun showDialogDeviceIsDisconnect(tag: String)

    fun showDialogBluetoothIsDisable(tag: String)

    fun showDialogNeededSynchronizedTime(tag: String, unixTimeOnSensor: Long, unixTimeOnPhone: Long)

    /**
     * Besides the clicks declared here, implementations also call onSaveDialogState and
     * onRemoveDialogState from IBaseMvpViewCallback.
     */
    interface PresenterCallback : IBaseMvpViewCallback {

        fun onDialogClickSynchronizeTime(unixTime: Long)

        fun onNavigateAfterDisconnectFromDevice()

        fun onCreateNewPasswordClick(password: String, actionId: Int)

        fun onEnterPasswordClick(password: String, actionId: Int)

        // navigation
        fun onBtnBackCLick()

        fun onMenuDataClick()

        fun onMenuSettingsClick()

        fun onMenuAdditionalSettingsClick()

        fun onMenuAdditionalFeaturesClick()

        fun onMenuTarirovkaClick()
    }
}
