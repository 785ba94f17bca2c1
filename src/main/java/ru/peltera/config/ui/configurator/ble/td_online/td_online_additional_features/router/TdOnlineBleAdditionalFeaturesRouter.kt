/*
 * Declares the destinations reachable from the additional-features screen, on top of the base MVP
 * router contract. Presenters call these methods, and implementations decide how each navigation
 * happens.
 */
package ru.peltera.config.ui.configurator.ble.td_online.td_online_additional_features.router

import ru.peltera.config.model.arguments.BleDeviceDataArguments
import ru.peltera.config.ui.base.mvp.router.IBaseMvpRouter

interface TdOnlineBleAdditionalFeaturesRouter : IBaseMvpRouter {

    fun navigateToBlackBoxScreen(arguments: BleDeviceDataArguments)

    fun navigateToLoggerScreen(arguments: BleDeviceDataArguments)

    fun navigateToDfuBleScreen(macAddress: String)

    fun navigateToTarirovkaScreen(deviceType: Int, maxDiapazon: Int, isSupportedConversion: Boolean)

}
