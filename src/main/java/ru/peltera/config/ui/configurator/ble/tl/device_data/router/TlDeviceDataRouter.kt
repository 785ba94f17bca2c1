/*
 * Navigation contract for the TL device data screen: settings with device arguments, the reference
 * screen and connection-type selection.
 */
package ru.peltera.config.ui.configurator.ble.tl.device_data.router

import ru.peltera.config.model.arguments.BleDeviceDataArguments
import ru.peltera.config.ui.base.mvp.router.IBaseMvpRouter

interface TlDeviceDataRouter : IBaseMvpRouter {
    fun navigateToSettingsScreen(args: BleDeviceDataArguments)
    fun navigateToReferenceScreen()
    fun navigateToSelectTypeConnectionScreen()
}
