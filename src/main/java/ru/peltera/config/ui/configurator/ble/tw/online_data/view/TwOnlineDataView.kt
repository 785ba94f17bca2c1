/*
 * Defines the contract of the TW online data screen. The presenter drives the view through the
 * outer interface, and the view reports user actions through PresenterCallback.
 */
package ru.peltera.config.ui.configurator.ble.tw.online_data.view

import ru.peltera.config.ui.base.mvp.view.IBaseMvpViewCallback
import ru.peltera.config.ui.base.mvp.view.IBaseSensorServiceView
import ru.peltera.config.ui.configurator.ble.tw.online_data.screen_content.TwOnlineDataScreenContent

interface TwOnlineDataView: IBaseSensorServiceView<TwOnlineDataScreenContent> {

    fun updateLevelFuelContainer(currentLevel: Int, maxLevel: Int)

    fun showDialogIsPasswordInstall(tag: String, message: Int)

    fun showDialogDeviceIsDisconnect(tag: String)

    fun showDialogBluetoothIsDisable(tag: String)

    /**
     * stableState is nullable like isStable in the screen content, which stays null until
     * setStableState is first called.
     */
    fun setStableStateWithError(haveError: Boolean, errorStringRes: Int? = null, stableState: Boolean?)

    fun setCalibrateState(state: Boolean)

    /**
     * Passes the whole screen content, so the view can read every field filled in by
     * updateAllData.
     */
    fun updateDeviceParamsAfterResponse(screenContent: TwOnlineDataScreenContent)

    fun updateRssi(rssi: Int?)

    fun showOptionsMenu(menuItems: List<Pair<Int, Int>>)

    fun showCommunicatingProgress()

    fun hideCommunicatingProgress()

    interface PresenterCallback: IBaseMvpViewCallback {

        fun onClickBtnBack()

        fun startFuelSmoothing(): Unit?

        fun onClickShowOptionMenu()

        fun onSelectOptionMenuItem(itemId: Int)

        fun onNavigateAfterDisconnectFromDevice()
    }
}
