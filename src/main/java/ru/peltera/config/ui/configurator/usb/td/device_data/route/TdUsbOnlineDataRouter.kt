/*
 * Declares the navigation actions the online device data screen can request, from opening
 * settings, tarirovka or help to returning to connection type selection.
 */
package ru.peltera.config.ui.configurator.usb.td.device_data.route

import ru.peltera.config.ui.base.mvp.router.IBaseMvpRouter

interface TdUsbOnlineDataRouter : IBaseMvpRouter {

    fun navigateToSettingsScreen(deviceType: Int, firmwareVersion: Int)
    fun navigateToAdditionalFeaturesScreen()
    fun navigateToTarirovkaScreen(serialNumber: String, networkAddress: Int)
    fun navigateToInstallCardActivity()
    fun navigateToHelpScreen()
    fun navigateToSelectTypeConnectionScreen()
}
