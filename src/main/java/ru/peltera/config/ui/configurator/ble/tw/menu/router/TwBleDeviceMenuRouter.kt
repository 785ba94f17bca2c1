package ru.peltera.config.ui.configurator.ble.tw.menu.router

import ru.peltera.config.model.arguments.BleDeviceDataArguments
import ru.peltera.config.ui.base.mvp.router.IBaseMvpRouter

/**
 * Navigation out of the device menu. Each call moves to one screen and passes along the values
 * that screen's arguments are built from.
 */
interface TwBleDeviceMenuRouter: IBaseMvpRouter {

    /**
     * Переход на экран дополнительных настроек
     */
    fun navigateToAdditionalSettingsScreen(
        arguments: BleDeviceDataArguments
    )

    /**
     * Переход на экран Дополнительные возможности
     */
    fun navigateToAdditionalFeaturesScreen(
        arguments: BleDeviceDataArguments
    )

    /**
     * переход на экран данных
     */
    fun navigateToDataScreen(
        arguments: BleDeviceDataArguments,
        fwVersion: Int?
    )

    /**
     * переход на экран тарировки
     */
    fun navigateToTarirovkaScreen(
        deviceType: Int,
        maxDiapazon: Int,
        isSupportedConversion: Boolean
    )

    /**
     * переход на экран выбора типа (протокола) подключения БД
     */
    fun navigateToSelectTypeConnectionScreen()

    /**
     * переход на экран настроек
     */
    fun navigateToSettingsScreen(fwVersion: Int?)
}
