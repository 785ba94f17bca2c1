/*
 * Holds the mutable state that the th device menu shows. Every text field starts as the "..."
 * placeholder until data arrives. updateByAllDataResponse fills the device fields from one
 * BleTHOnlineDataModel. updateRssiData stores signal strength on its own, so RSSI updates leave
 * the other fields untouched.
 */
package ru.peltera.config.ui.configurator.ble.th.menu.screen_content

import ru.peltera.config.internal.util.formatFirmwareVersion
import ru.peltera.config.internal.util.utilToString
import ru.peltera.config.model.response_ble.th.BleTHOnlineDataModel

class ThBleDeviceMenuScreenContent {

    private val defaultString: String = "..."

    var isCommunicationWithSensor: Boolean = false

    var isLoading: Boolean = false

    var serialNumber: String = defaultString

    var firmwareVersion: String = defaultString

    var firmwareVersionInt: Int? = null

    /**
     * Only updateByAllDataResponse can change this value, and it stays null until the first full
     * response.
     */
    var isDataFormat: Boolean? = null
        private set

    var rssi: Int = 100

    var vbat: String = defaultString

    var macAddress: String = defaultString

    var vbaBattery: Float? = null

    var isConnected: Boolean = true

    /**
     * Firmware version and battery are each stored twice: once as display text and once as the raw
     * response value.
     */
    fun updateByAllDataResponse(response: BleTHOnlineDataModel) {
        serialNumber = response.serialNumber.utilToString(defaultString)
        firmwareVersion = formatFirmwareVersion(response.fwVersion)
        firmwareVersionInt = response.fwVersion
        isDataFormat = response.dataFormat
        vbat = response.vbat.utilToString(defaultString)
        vbaBattery = response.vbat
    }

    fun updateRssiData(rssi: Int) {
        this.rssi = rssi
    }
}
