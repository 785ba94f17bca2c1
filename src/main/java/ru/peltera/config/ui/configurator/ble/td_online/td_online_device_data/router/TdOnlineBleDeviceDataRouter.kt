/*
 * Declares the one navigation this screen needs beyond the base router.
 */
package ru.peltera.config.ui.configurator.ble.td_online.td_online_device_data.router

import ru.peltera.config.ui.base.mvp.router.IBaseMvpRouter

interface TdOnlineBleDeviceDataRouter: IBaseMvpRouter {
    fun navigateToSelectTypeConnectionScreen()
}
