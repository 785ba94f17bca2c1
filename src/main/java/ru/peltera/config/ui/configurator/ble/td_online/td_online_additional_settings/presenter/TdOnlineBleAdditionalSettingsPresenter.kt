/*
 * Defines the presenter for the additional-settings screen. It drives
 * TdOnlineBleAdditionalSettingsView through the base MVP presenter and also handles that view's
 * callbacks, so one object both updates the screen and receives its events.
 */
package ru.peltera.config.ui.configurator.ble.td_online.td_online_additional_settings.presenter

import ru.peltera.config.model.arguments.BleDeviceDataArguments
import ru.peltera.config.ui.base.mvp.presenter.IBaseMvpPresenter
import ru.peltera.config.ui.configurator.ble.td_online.td_online_additional_settings.router.TdOnlineBleAdditionalSettingsRouter
import ru.peltera.config.ui.configurator.ble.td_online.td_online_additional_settings.view.TdOnlineBleAdditionalSettingsView

interface TdOnlineBleAdditionalSettingsPresenter : IBaseMvpPresenter<TdOnlineBleAdditionalSettingsView, TdOnlineBleAdditionalSettingsRouter>,
    TdOnlineBleAdditionalSettingsView.PresenterCallback {

    /**
     * The fragment calls this before the view is inflated and before the view and router are
     * attached.
     */
    fun attachFragmentArguments(args: BleDeviceDataArguments)
    fun setCommunicatedWithSensorState(state: Boolean)
    fun setProgressState(state: Boolean)

    fun startAutoUpdate()
    fun stopAutoUpdate()

    /**
     * Each write command takes the password so that it can be sent with the request.
     */
    fun sendCmdHorizontalCalibrate(password: String)
    fun sendCmdEngineOn(password: String, newWmValue: Int)
    fun sendCmdEngineOff(password: String, full: Int)
    fun sendCmdGetAllData()

}
