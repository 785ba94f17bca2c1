/*
 * View contract for the TL device data screen: progress, dialogs keyed by tag, connection state,
 * RSSI and redrawing from a TLDeviceDataScreenContent after each response. The nested
 * PresenterCallback names the user actions that the view passes on, and TlDeviceDataPresenter
 * implements it.
 */
package ru.peltera.config.ui.configurator.ble.tl.device_data.view

import ru.peltera.config.ui.base.mvp.view.IBaseMvpViewCallback
import ru.peltera.config.ui.base.mvp.view.IBaseSensorServiceView
import ru.peltera.config.ui.configurator.ble.tl.device_data.screen_content.TLDeviceDataScreenContent

interface TlDeviceDataView : IBaseSensorServiceView<TLDeviceDataScreenContent> {
    fun showCommunicatingProgress()
    fun hideCommunicatingProgress()
    fun showDialogBluetoothIsDisable(tag: String)
    fun showDialogDeviceIsDisconnect(tag: String)
    fun showDialogIsPasswordInstall(tag: String)
    /**
     * The whole content object is passed so that one call can redraw every reading.
     */
    fun updateDeviceParamsAfterResponse(screenContent: TLDeviceDataScreenContent)
    fun updateRssi(rssi: Int)
    fun setConnectedState(state: Boolean)

    interface PresenterCallback: IBaseMvpViewCallback {
        fun onMenuReferenceClick()
        fun onMenuAdditionalFeaturesClick()
        fun onBtnCopyMacAddressClick()
        fun onNavigateAfterDisconnectFromDevice()
        fun onBtnBackClick()
    }
}
