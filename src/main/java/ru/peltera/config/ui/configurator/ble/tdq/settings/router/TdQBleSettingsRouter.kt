/*
 * Declares the settings screen's navigation to the help screen and to DFU by MAC address.
 */
package ru.peltera.config.ui.configurator.ble.tdq.settings.router

import ru.peltera.config.ui.base.mvp.router.IBaseMvpRouter

interface TdQBleSettingsRouter : IBaseMvpRouter {
    fun navigateToReferenceScreen()
    fun navigateToDfuBleScreen(macAddress: String)
}
