/*
 * Covers the search screen's navigation and system requests: turning Bluetooth on or off, opening
 * location settings and opening the sensor connection screen.
 */
package ru.peltera.config.ui.configurator.ble.available_device.router

import ru.peltera.config.ui.base.mvp.router.IBaseMvpRouter

interface BleSearchRouter : IBaseMvpRouter {
    fun requestEnableBluetooth(requestCode: Int)

    fun requestRestartBluetooth()

    fun navigateToAppLocationSettings()

    fun navigateToConnectToSensorScreen(deviceName: String?, macAddress: String?, deviceType: Int)
}
