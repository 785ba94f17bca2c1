/*
 * Mutable display state for the BLE device menu. Text fields start as the "..." placeholder and
 * the other fields hold their defaults until updateByAllDataResponse copies in a
 * BleTdOnlineDataModel. RSSI is refreshed separately through updateRssiData.
 */
package ru.peltera.config.ui.configurator.ble.td.td_menu.screen_content

import ru.peltera.config.internal.util.tdBleSupportConversionToLitres
import ru.peltera.config.internal.util.getMaxLevel
import ru.peltera.config.internal.util.formatFirmwareVersion
import ru.peltera.config.internal.util.utilToString
import ru.peltera.config.model.response_ble.td.BleTdOnlineDataModel

class TdBleDeviceMenuScreenContent {

    var isCommunicationWithSensor: Boolean = false
    var isLoading: Boolean = false
    private val defaultString = "..."

    var serialNumber: String = defaultString
    var firmwareVersion: String = defaultString
    var firmwareVersionInt: Int? = null
    /**
     * Initial RSSI shown before any BleRssiEvent arrives.
     */
    var rssi: Int = 100
    var vbat: String = defaultString
    var vbaBattery: Float? = null
    var macAddress: String = defaultString
    /**
     * Writable only from updateByAllDataResponse, where it is derived from the firmware version.
     */
    var isSupportedConversionLitres: Boolean = false
        private set

    var isConnected: Boolean = true
    var fuelLevelMaxProgress = 1023

    fun updateRssiData(rssi: Int) {
        this.rssi = rssi
    }

    fun updateByAllDataResponse(response: BleTdOnlineDataModel) {
        serialNumber = response.serialNumber.utilToString(defaultString)
        // Both the formatted text and the raw number are kept, and firmwareVersionInt stays null
        // until the first response.
        firmwareVersion = formatFirmwareVersion(response.fwVersion)
        firmwareVersionInt = response.fwVersion
        vbat = response.vbat.utilToString(defaultString)
        vbaBattery = response.vbat
        isSupportedConversionLitres = tdBleSupportConversionToLitres(response.fwVersion)
        // Without a reported mode the full 10-bit range is used
        fuelLevelMaxProgress = response.mode?.let {
            it.getMaxLevel(response.fwVersion)
        } ?: 1023
    }
}
