package ru.peltera.config.ui.configurator.ble.td_online.td_online_device_data.presenter

import ru.peltera.config.model.arguments.BleDeviceDataArguments
import ru.peltera.config.ui.base.mvp.presenter.IBaseMvpPresenter
import ru.peltera.config.ui.configurator.ble.td_online.td_online_device_data.router.TdOnlineBleDeviceDataRouter
import ru.peltera.config.ui.configurator.ble.td_online.td_online_device_data.view.TdOnlineBleDeviceDataView

/**
 * Интерфейс презентера данных устройства
 */
interface TdOnlineBleDeviceDataPresenter : IBaseMvpPresenter<TdOnlineBleDeviceDataView, TdOnlineBleDeviceDataRouter>, TdOnlineBleDeviceDataView.PresenterCallback {

    /**
     * Устанавливает данные об устройстве, с которым установлено соединение
     */
    fun attachArguments(args: BleDeviceDataArguments)

    /**
     * Обновление данных
     */
    fun startAutoUpdate()

    /**
     * Прекратить обновление данных
     */
    fun stopAutoUpdate()

    /**
     * Устанавливает состояние связи с датчиком
     * @param state true - установлено
     */
    fun setCommunicatedWithSensorState(state : Boolean)

    /**
     * Устанавливает состояние прогресса
     * @param state true - отображать прогресс бар
     */
    fun setProgressState(state : Boolean)
}
