/*
 * Declares the navigation targets reachable from the TD Online BLE additional settings screen. The
 * black box, firmware update and litres conversion targets take the data their screens need as
 * arguments.
 */
package ru.peltera.config.ui.configurator.ble.td_online.td_online_additional_settings.router

import ru.peltera.config.model.arguments.BleDeviceDataArguments
import ru.peltera.config.ui.base.mvp.router.IBaseMvpRouter

interface TdOnlineBleAdditionalSettingsRouter : IBaseMvpRouter {

    fun navigateToInstallCardScreen()

    fun navigateToReferenceScreen()

    fun navigateToBlackBoxScreen(arguments: BleDeviceDataArguments)

    fun navigateToDfuBleScreen(macAddress: String)

    fun navigateToConversionToLitresScreen(sensorPassword: String)

    fun navigateToSelectTypeConnectionScreen()
}
