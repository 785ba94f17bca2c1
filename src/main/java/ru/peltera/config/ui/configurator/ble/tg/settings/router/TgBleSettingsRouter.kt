/*
 * Navigation contract for the TG BLE settings screen: go to the reference screen, or start DFU for
 * a device MAC address.
 */
package ru.peltera.config.ui.configurator.ble.tg.settings.router

import ru.peltera.config.ui.base.mvp.router.IBaseMvpRouter

interface TgBleSettingsRouter : IBaseMvpRouter {

    fun navigateToReferenceScreen()

    fun navigateToDfuBleScreen(macAddress: String)
}
