/*
 * Defines the sensors-screen presenter contract, which pairs the base MVP presenter with this view
 * and router, handles the view's callbacks, and adds progress state, sensor-communication state,
 * auto-update control and QR scan completion.
 */
package ru.peltera.config.ui.configurator.ble.i5.sensors.presenter

import ru.peltera.config.model.arguments.FinishQrScanArguments
import ru.peltera.config.ui.base.mvp.presenter.IBaseMvpPresenter
import ru.peltera.config.ui.configurator.ble.i5.sensors.router.I5SensorsPRouter
import ru.peltera.config.ui.configurator.ble.i5.sensors.view.I5SensorsPView

/**
 * Интерфейс презентера экрана датчиков.
 */
interface I5SensorsPPresenter : IBaseMvpPresenter<I5SensorsPView, I5SensorsPRouter>,
    I5SensorsPView.PresenterCallback {

    fun setProgressState(state: Boolean)

    fun setCommunicatedWithSensorState(state: Boolean)

    /**
     * Запуск автоматического обновления данных.
     */
    fun startAutoUpdateData()

    /**
     * Counterpart of startAutoUpdateData, stopping the automatic data updates it starts.
     */
    fun stopAutoUpdateData()

    /**
     * Завершение сканирования QR-кода.
     */
    fun onFinishScanBleQrCode(scanResult: FinishQrScanArguments?)
}
