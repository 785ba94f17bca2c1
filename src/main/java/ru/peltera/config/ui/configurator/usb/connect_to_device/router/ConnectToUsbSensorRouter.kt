/*
 * Navigation contract for the USB connection screen: opening the device data screen for a sensor
 * model with its network address list.
 */
package ru.peltera.config.ui.configurator.usb.connect_to_device.router

import ru.peltera.config.model.menu.EscortSensorMenuItem
import ru.peltera.config.ui.base.mvp.router.IBaseMvpRouter

interface ConnectToUsbSensorRouter : IBaseMvpRouter {
    /**
     * Перейти на экран онлайн данных usb устройства.
     */
    fun navigateToUsbDeviceDataScreen(
        sensorModel: EscortSensorMenuItem.Type,
        networkAddressList: List<Int>,
    )
}
