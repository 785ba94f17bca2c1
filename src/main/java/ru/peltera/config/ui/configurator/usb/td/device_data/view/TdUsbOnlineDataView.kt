/*
 * Contract between the online data presenter and its screen. The presenter pushes identity,
 * readings, progress, dialogs, menu contents, and stability, error and calibration state.
 * PresenterCallback carries user actions the other way, such as menu choices, back and navigation
 * after disconnect.
 */
package ru.peltera.config.ui.configurator.usb.td.device_data.view

import androidx.annotation.StringRes

import ru.peltera.config.ui.base.mvp.view.IBaseMvpViewCallback
import ru.peltera.config.ui.base.mvp.view.IBaseSensorServiceView
import ru.peltera.config.ui.configurator.usb.td.device_data.screen_content.TdUsbOnlineDataScreenModel

interface TdUsbOnlineDataView : IBaseSensorServiceView<TdUsbOnlineDataScreenModel> {

    interface PresenterCallback : IBaseMvpViewCallback {
        fun onClickShowOptionMenu()
        fun onClickBtnBack()

        fun onSelectOptionMenuItem(itemId: Int)
        fun onClickMenuTarirovka()
        fun onClickMenuSettings()
        fun onClickMenuAdditional()

        fun onNavigateAfterDisconnectFromDevice()
    }

    fun updateSerialNumberAndFirmwareVersion(serialNumber: String?, firmwareVersion: String?)
    fun updateDeviceParamsAfterResponse(screenContent: TdUsbOnlineDataScreenModel)

    fun showDialogIsPasswordInstall(tag: String, message: Int)

    /**
     * @param menuItems list of pairs with id and string value at last position
     */
    fun showOptionsMenu(menuItems: List<Pair<Int, Int>>)

    /**
     * Show state of communicating with device.
     */
    fun showCommunicatingProgress()

    /**
     * Hide state of communicating with device.
     */
    fun hideCommunicatingProgress()

    fun showDialogDeviceIsDisconnect(tag: String)

    /**
     * Error and stability arrive together so the screen can show both from one update;
     * errorStringRes is a string resource id and may be null when there is no error.
     */
    fun setStableStateWithError(
        haveError: Boolean,
        @StringRes errorStringRes: Int?,
        stableState: Boolean?
    )

    fun setCalibrateState(state: Boolean)
}
