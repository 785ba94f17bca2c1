/*
 * Navigation and permission requests for the firmware update screen: location permission and its
 * rationale check, the firmware file picker and the app settings.
 */
package ru.peltera.config.ui.configurator.ble.dfu.main.route

import ru.peltera.config.ui.base.mvp.router.IBaseMvpRouter

interface DfuBleActivityRouter : IBaseMvpRouter {
    fun requestLocationPermission()
    fun shouldShowRequestLocationPermissionRationale(): Boolean
    fun requestOpenFirmwareFilePicker()
    fun requestOpenAppSettings()
}
