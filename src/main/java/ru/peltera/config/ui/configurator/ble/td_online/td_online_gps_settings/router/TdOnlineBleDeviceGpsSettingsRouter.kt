/*
 * Navigation contract for the GPS settings screen: it adds a jump back to the connection-type
 * selection screen.
 */
package ru.peltera.config.ui.configurator.ble.td_online.td_online_gps_settings.router

import ru.peltera.config.ui.base.mvp.router.IBaseMvpRouter

interface TdOnlineBleDeviceGpsSettingsRouter:IBaseMvpRouter{
    fun navigateToSelectTypeConnectionScreen()
}
