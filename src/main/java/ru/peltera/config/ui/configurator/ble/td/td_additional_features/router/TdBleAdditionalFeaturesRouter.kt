/*
 * Navigation contract for the TD BLE additional-features screen, extending IBaseMvpRouter with its
 * outgoing destinations; each method takes only the data its target needs, such as a MAC address
 * or a sensor password.
 */
package ru.peltera.config.ui.configurator.ble.td.td_additional_features.router

import ru.peltera.config.model.arguments.BleDeviceDataArguments
import ru.peltera.config.ui.base.mvp.router.IBaseMvpRouter

interface TdBleAdditionalFeaturesRouter : IBaseMvpRouter {
    fun navigateToReferenceScreen()
    fun navigateToBlackBoxScreen(arguments: BleDeviceDataArguments)
    fun navigateToInstallCardScreen()
    fun navigateToDfuBleScreen(macAddress: String)
    fun navigateToConversionToLitresScreen(sensorPassword: String)

    fun navigateToTarirovkaScreen(
        deviceType: Int,
        maxDiapazon: Int,
        isSupportedConversion: Boolean
    )
}
