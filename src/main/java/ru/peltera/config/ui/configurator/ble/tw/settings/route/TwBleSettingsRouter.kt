/*
 * Declares the navigation contract for the TW BLE settings screen, adding nothing beyond
 * IBaseMvpRouter.
 */
package ru.peltera.config.ui.configurator.ble.tw.settings.route

import ru.peltera.config.ui.base.mvp.router.IBaseMvpRouter

interface TwBleSettingsRouter:IBaseMvpRouter {
}
