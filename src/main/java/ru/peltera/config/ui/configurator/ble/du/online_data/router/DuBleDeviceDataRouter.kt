/*
 * Declares the navigation actions of the BLE device-data screen: back to connection-type
 * selection, settings with a firmware version, additional features, or reference.
 */
package ru.peltera.config.ui.configurator.ble.du.online_data.router

import ru.peltera.config.model.arguments.BleDeviceDataArguments
import ru.peltera.config.ui.base.mvp.router.IBaseMvpRouter

interface DuBleDeviceDataRouter : IBaseMvpRouter {

    fun navigateToSelectTypeConnectionScreen()

    fun navigateToSettingsScreen(fwVersion: Int)

    fun navigateToAdditionalFeaturesScreen(args: BleDeviceDataArguments)

    fun navigateToReferenceScreen()
}
