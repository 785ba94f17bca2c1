package ru.peltera.config.ui.configurator.ble.du.additional_features.router

import ru.peltera.config.ui.base.mvp.router.IBaseMvpRouter

/**
 * Navigation from the DU additional features screen over BLE.
 */
interface DuBleAdditionalRouter : IBaseMvpRouter {

    /**
     * Переход на следующий экран
     */
    fun navigateToDfuBleScreen(macAddress: String)

    /**
     * Переход на экран помощи
     */
    fun navigateToReferenceScreen()
}
