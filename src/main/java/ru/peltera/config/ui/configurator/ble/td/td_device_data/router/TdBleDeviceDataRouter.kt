package ru.peltera.config.ui.configurator.ble.td.td_device_data.router

import ru.peltera.config.model.arguments.BleDeviceDataArguments
import ru.peltera.config.ui.base.mvp.router.IBaseMvpRouter

/**
 * Implementations silently skip navigation when the navigation controller or the host fragment is
 * no longer available.
 */
interface TdBleDeviceDataRouter : IBaseMvpRouter {

    /**
     * Переходит к экрану с установкой картной системы
     */
    fun navigateToInstallCardScreen()

    /**
     * Переходит к экрну с чёрным короб
     * @param arguments аргументы
     */
    fun navigateToBlackBoxScreen(arguments: BleDeviceDataArguments)

    /**
     * Переходит к экрану справки
     */
    fun navigateToReferenceScreen()

    /**
     * Переход к экрану с переводом в литры
     * @param sensorPassword пароль сенсора
     */
    fun navigateToConversionToLitresScreen(sensorPassword: String)

    /**
     * Переход к экрану с попыткой производить соединение с датчиком
     */
    fun navigateToSelectTypeConnectionScreen()
}
