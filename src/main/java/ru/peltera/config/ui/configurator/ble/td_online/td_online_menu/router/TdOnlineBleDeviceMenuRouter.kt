/*
 * Declares the navigation contract that the TD Online BLE device menu presenter calls, with one
 * method per destination screen; an implementation turns each call into a navigation step and
 * passes along the arguments each target screen needs.
 */
package ru.peltera.config.ui.configurator.ble.td_online.td_online_menu.router

import ru.peltera.config.model.arguments.BleDeviceDataArguments
import ru.peltera.config.ui.base.mvp.router.IBaseMvpRouter

interface TdOnlineBleDeviceMenuRouter : IBaseMvpRouter {

    fun navigateToSelectTypeConnectionScreen()
    /**
     * The firmware version is nullable so the settings screen can still be opened before any
     * device data has been read.
     */
    fun navigateToSettingsScreen(fwVersion: Int?)
    fun navigateToAdditionalFeaturesScreen(arguments: BleDeviceDataArguments)
    fun navigateToAdditionalSettingsScreen(arguments: BleDeviceDataArguments)
    fun navigateToDataScreen(arguments: BleDeviceDataArguments, fwVersion: Int?)
    fun navigateToTarirovkaScreen(deviceType: Int, maxDiapazon: Int, isSupportedConversion: Boolean)
    fun navigateToGpsTrackerSettingsScreen(arguments: BleDeviceDataArguments)
}
