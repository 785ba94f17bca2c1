/*
 * Holds what the USB online-data screen shows, so the view can replay it: communication and
 * connection flags, serial number and firmware version from one response, and mode and angle from
 * an all-data response. While the serial number, firmware version or network address is null, the
 * view shows a loading placeholder in its place.
 */
package ru.peltera.config.ui.configurator.usb.du_180.online_data.screen_content

import ru.peltera.config.data.usb.UsbDuAllDataResponse
import ru.peltera.config.data.usb.UsbSerialNumberAndFwVersionResponse
import ru.peltera.config.ui.base.mvp.screen_content.BaseMvpScreenContent

class DuUsbOnlineDataScreenContent : BaseMvpScreenContent() {
    // Common
    var communicatingState: Boolean = false
    var connectionState: Boolean = true

    // Static screen data
    var sensorSerialNumber: String? = null
        private set
    var sensorFirmwareVersion: String? = null
        private set
    var networkAddressForDisplay: String? = null
        private set

    // Dynamic screen data
    var mode: Int? = null
        private set
    var angle: Int? = null
        private set

    /**
     * Stored as text so the view can show it as is. For example, 5 becomes "5".
     */
    fun setNetworkAddress(networkAddress: Int) {
        networkAddressForDisplay = networkAddress.toString()
    }

    fun updateSerialNumberAndFirmwareVersion(response: UsbSerialNumberAndFwVersionResponse) {
        sensorSerialNumber = response.serialNumber
        sensorFirmwareVersion = response.firmwareVersion
    }

    fun updateDynamicScreenData(response: UsbDuAllDataResponse) {
        mode = response.mode
        angle = response.angle
    }
}
