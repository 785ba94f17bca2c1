/*
 * Declares the screen's navigation actions; the request codes passed in come back through the
 * presenter's onActivityResult.
 */
package ru.peltera.config.ui.configurator.select_sensor.router

import ru.peltera.config.ui.base.mvp.router.IBaseMvpRouter

interface SelectSensorRouter : IBaseMvpRouter {

    fun navigateToQrScanScreen(requestCode: Int)
    fun sendRequestEnableBluetooth(requestCode: Int)
    fun navigateToConnectByQrCodeScreen(deviceName: String, macAddress: String, deviceType: Int)
}
