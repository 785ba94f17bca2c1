package ru.peltera.config.ui.configurator.ble.tw.additional.route

import ru.peltera.config.ui.base.mvp.router.IBaseMvpRouter

/**
 * Routes out of the TW BLE additional settings screen.
 */
interface TwBleAdditionalRouter : IBaseMvpRouter {
    /** Возврат на экран выбора типа подключения */
    fun navigateToSelectTypeConnectionScreen()
    /** Переход на экран конвертации в литры */
    fun navigateToConversionToLitresScreen(sensorPassword: String)
}
