package ru.peltera.config.ui.configurator.ble.tw.menu.presenter

import ru.peltera.config.model.arguments.BleDeviceDataArguments
import ru.peltera.config.ui.base.mvp.presenter.IBaseMvpPresenter
import ru.peltera.config.ui.configurator.ble.tw.menu.router.TwBleDeviceMenuRouter
import ru.peltera.config.ui.configurator.ble.tw.menu.view.TwBleDeviceMenuView

/**
 * Also implements TwBleDeviceMenuView.PresenterCallback, so one object drives the view and router
 * through IBaseMvpPresenter and also receives the view's own callbacks.
 */
internal interface TwBleDeviceMenuPresenter :
    IBaseMvpPresenter<TwBleDeviceMenuView, TwBleDeviceMenuRouter>,
    TwBleDeviceMenuView.PresenterCallback {

    /**
     *  Задать состояние индикатора прогресса
     */
    fun setProgressState(state: Boolean)

    /**
     *  Задать состояние признака связи с датчиком
     */
    fun setCommunicatedWithSensorState(state: Boolean)

    /**
     *  Включить фоновое автообновление
     */
    fun startAutoUpdate()

    /**
     *  Выключить фоновое автообновление
     */
    fun stopAutoUpdate()

    /**
     *  Применить входные аргументы
     */
    fun attachArguments(args: BleDeviceDataArguments)
}
