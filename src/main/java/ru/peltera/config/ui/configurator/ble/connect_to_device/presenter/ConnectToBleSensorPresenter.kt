/*
 * Defines what the BLE connect screen's presenter must handle on top of the base MVP presenter and
 * the view's callbacks. It takes the device arguments, reports whether it consumed an activity
 * result, starts a connection by MAC address and reacts to a successful or failed connection.
 */
package ru.peltera.config.ui.configurator.ble.connect_to_device.presenter

import android.content.Intent

import ru.peltera.config.model.arguments.BleDeviceDataArguments
import ru.peltera.config.ui.base.mvp.presenter.IBaseMvpPresenter
import ru.peltera.config.ui.configurator.ble.connect_to_device.router.ConnectToBleSensorRouter
import ru.peltera.config.ui.configurator.ble.connect_to_device.view.ConnectToBleSensorView

interface ConnectToBleSensorPresenter :
    IBaseMvpPresenter<ConnectToBleSensorView, ConnectToBleSensorRouter>,
    ConnectToBleSensorView.PresenterCallback {

    fun attachArguments(args: BleDeviceDataArguments)
    /**
     * Returns true when the result was consumed, in which case the fragment skips the default
     * activity-result handling.
     */
    fun onActivityResult(
        view: ConnectToBleSensorView,
        router: ConnectToBleSensorRouter,
        requestCode: Int,
        resultCode: Int,
        data: Intent?
    ): Boolean

    fun connectToDevice(macAddress: String)

    fun handleSuccessConnect()

    fun handleFailureConnect()
}
