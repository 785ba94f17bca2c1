/*
 * Holds the mutable state the device menu screen displays, with text fields starting as a
 * placeholder until data arrives. A full online data response fills the serial number, firmware
 * and battery fields, keeping the raw numbers beside their formatted text, while RSSI readings are
 * updated separately.
 */
package ru.peltera.config.ui.configurator.ble.du.menu.screen_content

import ru.peltera.config.internal.util.formatFirmwareVersion
import ru.peltera.config.internal.util.utilToString
import ru.peltera.config.model.response_ble.td.BleTdOnlineDataModel

class DuBleDeviceMenuScreenContent {
    private val defaultString: String = "..."

    var isConnected = true
    var isLoading = false
    var isCommunicationWithSensor = false

    var macAddress = defaultString
    var serialNumber = defaultString
    var firmwareVersionInt: Int? = null
    var firmwareVersion = defaultString
    /**
     * Starts at 100 until the first reading arrives through updateRssiData.
     */
    var rssi = 100
    var vbat = defaultString
    var vbaBattery: Float? = null

    fun updateByAllDataResponse(response: BleTdOnlineDataModel) {
        serialNumber = response.serialNumber.utilToString(defaultString)
        firmwareVersion = formatFirmwareVersion(response.fwVersion)
        firmwareVersionInt = response.fwVersion

        vbat = response.vbat.utilToString(defaultString)
        vbaBattery = response.vbat
    }

    fun updateRssiData(rssi: Int) {
        this.rssi = rssi
    }


}
