/*
 * Presenter contract for the TL device data screen. It binds TlDeviceDataView to
 * TlDeviceDataRouter and also takes the view's user-event callbacks. It adds calls to attach
 * arguments, toggle progress and sensor-communication flags, check the default password, and
 * start, stop or issue full-data requests.
 */
package ru.peltera.config.ui.configurator.ble.tl.device_data.presenter

import ru.peltera.config.model.arguments.BleDeviceDataArguments
import ru.peltera.config.ui.base.mvp.presenter.IBaseMvpPresenter
import ru.peltera.config.ui.configurator.ble.tl.device_data.router.TlDeviceDataRouter
import ru.peltera.config.ui.configurator.ble.tl.device_data.view.TlDeviceDataView

interface TlDeviceDataPresenter : IBaseMvpPresenter<TlDeviceDataView, TlDeviceDataRouter>, TlDeviceDataView.PresenterCallback {
    fun attachArguments(args: BleDeviceDataArguments)
    fun setProgressState(state: Boolean)
    fun setCommunicatedWithSensorState(state: Boolean)
    fun sendCommandCheckDefaultPassword()
    fun startAutoUpdateAllData()
    fun stopAutoUpdateAllData()
    /**
     * isFirstRequest lets the first request after opening be handled apart from later ones.
     */
    fun sendCommandGetAllData(isFirstRequest: Boolean)
}
