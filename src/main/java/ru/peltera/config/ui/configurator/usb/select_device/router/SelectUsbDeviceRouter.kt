/*
 * Declares the navigation contract for the USB device selection screen.
 */
package ru.peltera.config.ui.configurator.usb.select_device.router

import ru.peltera.config.ui.base.mvp.router.IBaseMvpRouter

interface SelectUsbDeviceRouter : IBaseMvpRouter {

    fun navigateToDeviceConnectScreen(deviceType: Int)

}
