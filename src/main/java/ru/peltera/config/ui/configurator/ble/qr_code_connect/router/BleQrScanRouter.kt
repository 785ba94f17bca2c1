/*
 * Declares the navigation the QR scan screen needs beyond the base router: opening app settings,
 * requesting the camera permission, checking whether to explain it, and returning a scanned
 * device.
 */
package ru.peltera.config.ui.configurator.ble.qr_code_connect.router

import ru.peltera.config.ui.base.mvp.router.IBaseMvpRouter

interface BleQrScanRouter: IBaseMvpRouter {

    fun navigateToApplicationSettings(requestCode: Int)

    fun finishQrScanActivityWithResult(macAddress: String, deviceName: String, deviceType: Int)

    fun requestCameraPermission(requestCode: Int)

    fun shouldShowRequestCameraPermissionRationale(): Boolean

}
