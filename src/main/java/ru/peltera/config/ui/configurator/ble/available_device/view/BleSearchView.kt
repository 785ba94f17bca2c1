/*
 * View contract of the BLE search screen, with BleSearchScreenContent as its state type. Each
 * setter shows or hides one widget by a boolean, and each dialog shows text supplied by the
 * caller. The nested PresenterCallback lists the user actions the view reports back;
 * BleSearchPresenter extends it, so the presenter handles them.
 */
package ru.peltera.config.ui.configurator.ble.available_device.view

import ru.peltera.config.ui.base.mvp.view.IBaseMvpViewCallback
import ru.peltera.config.ui.base.mvp.view.IBaseSensorServiceView
import ru.peltera.config.ui.configurator.ble.available_device.screen_content.BleSearchScreenContent

interface BleSearchView : IBaseSensorServiceView<BleSearchScreenContent> {

    fun setVisibilitySwipeRefreshLayout(state: Boolean)

    fun clearSearchInputText()

    fun setVisibilityBtnClearSearchInputText(state: Boolean)

    fun setVisibilityDevicesNotFoundView(state: Boolean)

    fun setVisibilitySearchingProgressView(state: Boolean)

    fun setVisibilityConnectingProgressView(state: Boolean)

    fun setVisibilitySnackbarLocationIsDisabled(state: Boolean)

    /**
     * The dialog's explanation text comes from the caller and is not fixed by the view.
     */
    fun showDialogWhatIsTheLocationFor(rationaleString: String)

    fun showDialogBluetoothNeededRestart(rationaleString: String)

    fun showDialogEnableBluetooth(rationaleString: String)

    fun hideAllProgressView()

    interface PresenterCallback : IBaseMvpViewCallback {
        // Gets the full input text when the keyboard action fires, while onChangeSearchInputText
        // may get null.
        fun onSearchEditorActionClick(inputText: CharSequence)

        fun onChangeSearchInputText(charSequence: CharSequence?)

        fun onBtnClearSearchInputClick()

        fun onBtnBackClick()

        fun onStartSearchingDeviceClick()

        fun sendRequestEnableBluetooth()

        fun sendRequestRestartBluetooth()

        fun onCancelConnectToDeviceClick()

        fun onBtnEnableLocationClick()

        fun onBtnLocationInfoClick()
    }
}
