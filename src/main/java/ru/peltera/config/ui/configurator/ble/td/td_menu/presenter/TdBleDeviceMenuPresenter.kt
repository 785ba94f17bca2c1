/*
 * Defines the presenter contract for this menu screen: the base attach and lifecycle contract with
 * this view and router, the view's callbacks, the device arguments, switches for
 * sensor-communication and progress state, and starting and stopping automatic updates.
 */
package ru.peltera.config.ui.configurator.ble.td.td_menu.presenter

import ru.peltera.config.model.arguments.BleDeviceDataArguments
import ru.peltera.config.ui.base.mvp.presenter.IBaseMvpPresenter
import ru.peltera.config.ui.configurator.ble.td.td_menu.router.TdBleDeviceMenuRouter
import ru.peltera.config.ui.configurator.ble.td.td_menu.view.TdBleDeviceMenuView

internal interface TdBleDeviceMenuPresenter :
    IBaseMvpPresenter<TdBleDeviceMenuView, TdBleDeviceMenuRouter>,
    TdBleDeviceMenuView.PresenterCallback {

    fun attachArguments(args: BleDeviceDataArguments)

    fun setCommunicatedWithSensorState(state: Boolean)
    fun setProgressState(state: Boolean)

    fun startAutoUpdate()
    fun stopAutoUpdate()
}
