/*
 * Holds the connection screen's device name, which stays null until setDeviceName is called.
 */
package ru.peltera.config.ui.configurator.usb.connect_to_device.screen_content

class ConnectToUsbSensorScreenContent {
    private var deviceName: String? = null

    fun getDeviceName(): String? = deviceName

    fun setDeviceName(name: String) {
        deviceName = name
    }
}
