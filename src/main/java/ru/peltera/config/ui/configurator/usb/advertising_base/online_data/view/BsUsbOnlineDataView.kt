/*
 * Defines the contract between the presenter and the USB online data view. The presenter calls the
 * show and hide methods. The view reports taps, menu choices and dialog buttons back through
 * PresenterCallback.
 */
package ru.peltera.config.ui.configurator.usb.advertising_base.online_data.view

import androidx.annotation.StringRes
import ru.peltera.config.ui.base.mvp.view.IBaseMvpViewCallback
import ru.peltera.config.ui.base.mvp.view.IBaseSensorServiceView
import ru.peltera.config.ui.configurator.usb.advertising_base.online_data.screen_content.BsUsbOnlineDataScreenContent

interface BsUsbOnlineDataView : IBaseSensorServiceView<BsUsbOnlineDataScreenContent> {

    /**
     * menuItemId is the number a popup menu item can carry, for example 103 for DFU_MODE.
     */
    enum class PopupMenuId(val menuItemId: Int) {
        SETTINGS(101), HELP(102), DFU_MODE(103)
    }

    interface PresenterCallback : IBaseMvpViewCallback {
        fun onClickBtnNavBack()
        fun onClickShowOptionMenu()
        fun onSelectOptionMenuItem(itemId: Int)
        /**
         * Receives the networkAddress that was passed to the DFU-only dialog.
         */
        fun onDialogClickEnterIntoDfuMode(networkAddress: Int)
    }

    fun showCommunicatingProgress()
    fun hideCommunicatingProgress()
    fun setOptionsMenuVisibilityState(state: Boolean)
    fun showOptionsMenu(menuItems: List<Pair<Int, Int>>)
    /**
     * Each dialog method takes a tag so that the view can refuse to show the same dialog twice.
     */
    fun showDialogThisBaseCanOnlyEnterIntoDfuMode(tag: String, networkAddress: Int)
    fun showDialogForDeviceDisconnect(tag: String)
    fun showAlertDialogZeroPassword(tag: String, @StringRes message: Int)
}
