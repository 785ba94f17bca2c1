/*
 * Adds two destinations to the base router: the DFU BLE screen for a MAC address, and the
 * reference screen.
 */
package ru.peltera.config.ui.configurator.ble.tl.settings.router

import ru.peltera.config.ui.base.mvp.router.IBaseMvpRouter

interface TlSettingsRouter : IBaseMvpRouter {
    fun navigateToDfuBleScreen(macAddress: String)
    fun navigateToReferenceScreen()
}
