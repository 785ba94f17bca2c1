/*
 * Defines the link between the USB online-data screen and its presenter. The presenter pushes
 * connection, progress, identity and live mode and angle data through the view methods. The view
 * reports button, menu and disconnect-dialog actions back through PresenterCallback.
 */
package ru.peltera.config.ui.configurator.usb.du_180.online_data.view

import ru.peltera.config.ui.base.mvp.view.IBaseMvpViewCallback
import ru.peltera.config.ui.base.mvp.view.IBaseSensorServiceView
import ru.peltera.config.ui.configurator.usb.du_180.online_data.screen_content.DuUsbOnlineDataScreenContent

interface DuUsbOnlineDataView : IBaseSensorServiceView<DuUsbOnlineDataScreenContent> {
    // Common setters
    fun setConnectionState(state: Boolean)
    fun setCommunicatingProgressState(state: Boolean)

    // Static screen data
    fun updateSerialNumberAndFirmwareVersion(serialNumber: String?, firmwareVersion: String?)

    // Dynamic screen data
    fun updateByAllDataResponse(screenContent: DuUsbOnlineDataScreenContent)

    // Dialogs
    fun showDialogDeviceIsDisconnect(tag: String)

    /**
     * onNavigateAfterDisconnectFromDevice is called from the disconnect dialog's callback, right
     * after that dialog's saved state is removed.
     */
    interface PresenterCallback : IBaseMvpViewCallback {
        fun onClickBtnBack()
        fun onClickBtnInstallZeroAngle()
        fun onClickMenuSettings()
        fun onClickMenuReference()
        fun onNavigateAfterDisconnectFromDevice()
    }
}
