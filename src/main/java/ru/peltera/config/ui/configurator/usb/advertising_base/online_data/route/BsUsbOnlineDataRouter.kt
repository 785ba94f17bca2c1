/*
 * Navigation contract for the online data screen: settings for a virtual device, or firmware
 * update mode.
 */
package ru.peltera.config.ui.configurator.usb.advertising_base.online_data.route

import ru.peltera.config.ui.base.mvp.router.IBaseMvpRouter

interface BsUsbOnlineDataRouter: IBaseMvpRouter {

    fun navigateToSettingsScreen(
        virtualDeviceIndex: Int,
        bsUsbFirmwareVersion: Int
    )

    fun navigateToDfuModeScreen()
}
