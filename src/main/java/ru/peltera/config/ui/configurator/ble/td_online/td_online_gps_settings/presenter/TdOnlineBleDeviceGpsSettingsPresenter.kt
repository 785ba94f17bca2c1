/*
 * Declares the presenter contract for the GPS settings screen. It combines the base MVP presenter,
 * typed on this screen's view and router, with the view's callback interface.
 */
package ru.peltera.config.ui.configurator.ble.td_online.td_online_gps_settings.presenter

import ru.peltera.config.model.arguments.BleDeviceDataArguments
import ru.peltera.config.ui.base.mvp.presenter.IBaseMvpPresenter
import ru.peltera.config.ui.configurator.ble.td_online.td_online_gps_settings.router.TdOnlineBleDeviceGpsSettingsRouter
import ru.peltera.config.ui.configurator.ble.td_online.td_online_gps_settings.view.TdOnlineBleDeviceGpsSettingsView

interface TdOnlineBleDeviceGpsSettingsPresenter:
    IBaseMvpPresenter<TdOnlineBleDeviceGpsSettingsView, TdOnlineBleDeviceGpsSettingsRouter>,
    TdOnlineBleDeviceGpsSettingsView.PresenterCallback
{
    // Receives the device data parsed from the fragment's Bundle; the fragment calls it right
    // after obtaining the presenter.
    fun attachArguments(args: BleDeviceDataArguments)
    fun sendCmdGetAllData()
    fun setCommunicatedWithSensorState(state: Boolean)
    fun setProgressState(state: Boolean)
}
