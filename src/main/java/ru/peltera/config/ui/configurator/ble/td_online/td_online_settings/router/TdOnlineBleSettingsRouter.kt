/*
 * Lists the navigation actions the settings screen needs beyond the base MVP router; only the
 * litres screen takes an argument, the sensor password.
 */
package ru.peltera.config.ui.configurator.ble.td_online.td_online_settings.router

import ru.peltera.config.ui.base.mvp.router.IBaseMvpRouter

interface TdOnlineBleSettingsRouter : IBaseMvpRouter {
    fun navigateToReferenceScreen()
    fun navigateToInstallCardScreen()
    fun navigateToConversionToLitresScreen(sensorPassword: String)
}
