package ru.peltera.config.ui.configurator.ble.td.td_device_data.presenter

import ru.peltera.config.model.arguments.BleDeviceDataArguments
import ru.peltera.config.ui.base.mvp.presenter.IBaseMvpPresenter
import ru.peltera.config.ui.configurator.ble.td.td_device_data.router.TdBleDeviceDataRouter
import ru.peltera.config.ui.configurator.ble.td.td_device_data.view.TdBleDeviceDataView

/**
 * Mvp presenter interface for [TdBleDeviceDataView] screen
 */
interface TdBleDeviceDataPresenter :
    IBaseMvpPresenter<TdBleDeviceDataView, TdBleDeviceDataRouter>,
    TdBleDeviceDataView.PresenterCallback {

    /**
     * Attach received screen arguments
     *
     * @param args -- screen arguments
     */
    fun attachArguments(args: BleDeviceDataArguments)

    /**
     * Set in progress state
     *
     * @param state -- progress state
     */
    fun setProgressState(state: Boolean)

    /**
     * Set in communicated with sensor state
     *
     * @param state -- communicated with sensor state
     */
    fun setCommunicatedWithSensorState(state: Boolean)

    /**
     * Start data auto updating
     */
    fun startAutoUpdate()

    /**
     * Stop data auto updating
     */
    fun stopAutoUpdate()

}
