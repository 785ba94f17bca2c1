package ru.peltera.config.ui.configurator.ble.td.td_additional_settings.router

import ru.peltera.config.model.arguments.BleDeviceDataArguments
import ru.peltera.config.ui.base.mvp.router.IBaseMvpRouter

/**
 * Navigation from the TD BLE additional settings screen. In the shown implementation, DFU and card
 * installation open separate activities, and the rest use the navigation graph.
 */
interface TdBleAdditionalRouter: IBaseMvpRouter {

    /**
     *
     * Переход к инструкции
     */
    fun navigateToReferenceScreen()

    /**
     *
     * Переход к логгеру
     *
     * @param arguments данные устройства
     */
    fun navigateToBlackBoxScreen(arguments: BleDeviceDataArguments)

    /**
     *
     * Переход обратно на стартовый экран
     */
    fun navigateToSelectTypeConnectionScreen()

    /**
     *
     * Переход на экран установки карты
     */
    fun navigateToInstallCardScreen()

    /**
     *
     * Переход к экрану включения перевода в литры
     *
     * @param sensorPassword пароль датчика
     */
    fun navigateToConversionToLitresScreen(sensorPassword: String)

    /**
     *
     * Переход на экран обновления прошивки, [macAddress] MAC адрес датчика
     */
    fun navigateToDfuBleScreen(macAddress: String)

}
