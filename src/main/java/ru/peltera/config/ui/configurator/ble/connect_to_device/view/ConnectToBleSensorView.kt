/*
 * Sets the connection screen's view contract: the view can show a device name, and its presenter
 * callback receives the user's back and cancel-connecting clicks.
 */
package ru.peltera.config.ui.configurator.ble.connect_to_device.view

import ru.peltera.config.ui.base.mvp.view.IBaseMvpViewCallback
import ru.peltera.config.ui.base.mvp.view.IBaseSensorServiceView
import ru.peltera.config.ui.configurator.ble.connect_to_device.screen_content.ConnectToBleSensorScreenContent

interface ConnectToBleSensorView : IBaseSensorServiceView<ConnectToBleSensorScreenContent> {

    fun updateDeviceName(name: String?)

    interface PresenterCallback : IBaseMvpViewCallback {

        fun onBtnBackClick()

        fun onBtnCancelConnectingClick()
    }
}
