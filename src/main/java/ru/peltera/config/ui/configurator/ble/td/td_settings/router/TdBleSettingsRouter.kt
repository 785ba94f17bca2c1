/*
 * Navigation contract for the TD BLE settings screen: the reference screen and the install-card
 * screen.
 */
package ru.peltera.config.ui.configurator.ble.td.td_settings.router

import ru.peltera.config.ui.base.mvp.router.IBaseMvpRouter

interface TdBleSettingsRouter : IBaseMvpRouter {
   fun navigateToReferenceScreen()
   fun navigateToInstallCardScreen()
}
