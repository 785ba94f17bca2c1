/*
 * Lists the navigation this screen needs: opening the device data screen and asking the user to
 * enable Bluetooth.
 */
package ru.peltera.config.ui.configurator.ble.connect_to_device.router

import ru.peltera.config.model.arguments.BleDeviceDataArguments
import ru.peltera.config.ui.base.mvp.router.IBaseMvpRouter

interface ConnectToBleSensorRouter : IBaseMvpRouter {

    fun navigateToDeviceDataScreen(arguments: BleDeviceDataArguments)

    fun requestEnableBluetooth(requestCode: Int)
}
