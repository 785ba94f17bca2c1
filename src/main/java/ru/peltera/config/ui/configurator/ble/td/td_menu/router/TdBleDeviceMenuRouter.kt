/*
 * Navigation contract for the BLE device menu, with one method per destination screen. Callers
 * pass either plain values, such as a nullable firmware version, or a BleDeviceDataArguments
 * object, and the implementation decides which of them reach the target.
 */
package ru.peltera.config.ui.configurator.ble.td.td_menu.router

import ru.peltera.config.model.arguments.BleDeviceDataArguments
import ru.peltera.config.ui.base.mvp.router.IBaseMvpRouter

interface TdBleDeviceMenuRouter: IBaseMvpRouter {

    fun navigateToSelectTypeConnectionScreen()
    fun navigateToSettingsScreen(fwVersion: Int?)
    fun navigateToAdditionalFeaturesScreen(arguments: BleDeviceDataArguments)
    fun navigateToAdditionalSettingsScreen(arguments: BleDeviceDataArguments)
    fun navigateToDataScreen(arguments: BleDeviceDataArguments, fwVersion: Int?)
    fun navigateToTarirovkaScreen(deviceType: Int, maxDiapazon: Int, isSupportedConversion: Boolean)
}
