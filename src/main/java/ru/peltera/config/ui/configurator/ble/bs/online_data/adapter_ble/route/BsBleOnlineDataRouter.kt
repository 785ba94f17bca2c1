/*
 * Declares where the BS BLE online data screen can navigate: back to connection type selection,
 * the QR scanner, a cell's settings, general settings, additional features or reader settings.
 */
package ru.peltera.config.ui.configurator.ble.bs.online_data.adapter_ble.route

import ru.peltera.config.model.arguments.BleDeviceDataArguments
import ru.peltera.config.ui.base.mvp.router.IBaseMvpRouter

interface BsBleOnlineDataRouter: IBaseMvpRouter {

    fun navigateToSelectTypeConnectionScreen()

    fun navigateToBleQrScanScreen()

    fun navigateToCellSettingsScreen(cellIndex: Int, bsBleFirmwareVersion: Int)

    fun navigateToSettingsScreen()

    fun navigateToAdditionalFeaturesScreen(arguments: BleDeviceDataArguments)

    fun navigateToBsReaderSettingsScreen(arguments: BleDeviceDataArguments)

}
