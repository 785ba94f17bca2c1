package ru.peltera.config.ui.configurator.ble.i5.main.router

import ru.peltera.config.ui.base.mvp.router.IBaseMvpRouter

/**
 * Navigation from the I5 main screen; additional settings receive the device name, type and MAC
 * address.
 */
interface I5MainRouter : IBaseMvpRouter {

    /**
     * Переход к экрану выбора возможных соединений приёмника
     */
    fun navigateToSelectTypeConnectionScreen()

    /**
     * Переход к настройке плиточных датчиков
     */
    fun navigateToTileSensorsConnect()

    /**
     * Переход к настройкам режима
     */
    fun navigateToModeSetting()

    /**
     * Переход к настройке дисплея
     */
    fun navigateToDisplaySetting()

    /**
     * Переход к дополнительным настройкам
     */
    fun navigateToAdditionalSetting(deviceName: String, deviceType: Int, macAddress: String)
}
