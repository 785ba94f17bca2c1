/*
 * Declares the menu presenter contract: it receives the view's callbacks, takes the device
 * arguments, exposes setters for the sensor-communication and progress flags, and starts or stops
 * automatic updating.
 */
package ru.peltera.config.ui.configurator.ble.du.menu.presenter

import ru.peltera.config.model.arguments.BleDeviceDataArguments
import ru.peltera.config.ui.base.mvp.presenter.IBaseMvpPresenter
import ru.peltera.config.ui.configurator.ble.du.menu.router.DuBleDeviceMenuRouter
import ru.peltera.config.ui.configurator.ble.du.menu.view.DuBleDeviceMenuView

interface DuBleDeviceMenuPresenter : IBaseMvpPresenter<DuBleDeviceMenuView, DuBleDeviceMenuRouter>,
    DuBleDeviceMenuView.PresenterCallback {

    fun attachArguments(args: BleDeviceDataArguments)
    fun setCommunicatedWithSensorState(state: Boolean)
    fun setProgressState(state: Boolean)
    fun startAutoUpdate()
    fun stopAutoUpdate()

}
