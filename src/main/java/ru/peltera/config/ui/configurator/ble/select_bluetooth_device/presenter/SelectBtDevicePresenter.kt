/*
 * Defines the presenter contract for the Bluetooth device selection screen, joining the base MVP
 * presenter for this view and router with the view's callbacks, plus progress state and sensor
 * clicks.
 */
package ru.peltera.config.ui.configurator.ble.select_bluetooth_device.presenter

import ru.peltera.config.model.menu.EscortSensorMenuItem
import ru.peltera.config.ui.base.mvp.presenter.IBaseMvpPresenter
import ru.peltera.config.ui.configurator.ble.select_bluetooth_device.router.SelectBtDeviceRouter
import ru.peltera.config.ui.configurator.ble.select_bluetooth_device.view.SelectBtDeviceView

interface SelectBtDevicePresenter : IBaseMvpPresenter<SelectBtDeviceView, SelectBtDeviceRouter>,
        SelectBtDeviceView.PresenterCallback {

    fun setCommandProgressState(state: Boolean)

    fun sensorClickListener(sensor: EscortSensorMenuItem)
}
