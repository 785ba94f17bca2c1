/*
 * Declares where the device menu screen can navigate: the data, additional features and settings
 * screens, each given its argument object, and back to connection type selection.
 */
package ru.peltera.config.ui.configurator.ble.du.menu.router

import ru.peltera.config.model.arguments.BleDeviceDataArguments
import ru.peltera.config.model.arguments.DuBleSettingsArgs
import ru.peltera.config.ui.base.mvp.router.IBaseMvpRouter

interface DuBleDeviceMenuRouter : IBaseMvpRouter {
    fun navigateToDataScreen(
        arguments: BleDeviceDataArguments,
        fwVersion: Int?,
    )

    fun navigateToAdditionalFeaturesScreen(args: BleDeviceDataArguments)

    fun navigateToSettingsScreen(args: DuBleSettingsArgs)

    fun navigateToSelectTypeConnectionScreen()
}
