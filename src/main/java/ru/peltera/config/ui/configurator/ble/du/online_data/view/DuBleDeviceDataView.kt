/*
 * Defines the contract between the device-data screen and its presenter. The view side receives
 * rendered screen content, RSSI and connection updates, progress toggles, and dialogs keyed by a
 * tag string. The nested PresenterCallback carries user actions back to the presenter, from button
 * and menu taps to password entry and the navigation after a disconnect.
 */
package ru.peltera.config.ui.configurator.ble.du.online_data.view

import ru.peltera.config.ui.base.mvp.view.IBaseMvpViewCallback
import ru.peltera.config.ui.base.mvp.view.IBaseSensorServiceView
import ru.peltera.config.ui.configurator.ble.du.online_data.screen_content.DuBleDeviceDataScreenContent

interface DuBleDeviceDataView : IBaseSensorServiceView<DuBleDeviceDataScreenContent> {

    fun updateDeviceParamsAfterResponse(screenContent: DuBleDeviceDataScreenContent)

    fun updateRssi(rssi: Int)

    fun showCommunicatingProgress()

    fun hideCommunicatingProgress()

    fun updateConnectionState(state: Boolean)

    fun showDialogDeviceIsDisconnect(tag: String)

    fun showDialogBluetoothIsDisable(tag: String)

    fun showDialogIsPasswordInstall(tag: String, message: Int)

    /**
     * A null errorStringResources means no error resource is passed.
     */
    fun showDialogCreatePassword(tag: String, errorStringResources: Int?)

    fun showDialogEnterPassword(tag: String, errorStringResources: Int?)

    interface PresenterCallback : IBaseMvpViewCallback {

        fun onBtnBackClick()

        fun onBtnInstallZeroClick()

        fun onBtnCopyMacAddressClick()

        fun onMenuSettingsClick()

        fun onMenuAdditionalFeaturesClick()

        fun onMenuReferenceClick()

        fun onCreateNewPasswordClick(password: String)

        fun onEnterPasswordClick(password: String)

        fun onNavigateAfterDisconnectFromDevice()

    }

}
