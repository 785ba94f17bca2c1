/*
 * Keeps the display state for the TD Online BLE menu. The state starts with placeholder values and
 * is filled from a full device data response, while RSSI is updated on its own as new signal
 * readings arrive.
 */
package ru.peltera.config.ui.configurator.ble.td_online.td_online_menu.screen_content

import ru.peltera.config.internal.util.tdBleSupportConversionToLitres
import ru.peltera.config.internal.util.getMaxLevel
import ru.peltera.config.internal.util.formatFirmwareVersion
import ru.peltera.config.internal.util.utilToString
import ru.peltera.config.model.response_ble.td.BleTdOnlineDataModel

class TdOnlineBleDeviceMenuScreenContent {

    var isConnected: Boolean = true
    var isLoading: Boolean = false
    var isCommunicationWithSensor: Boolean = false

    /**
     * The placeholder is shown until the first response arrives, and it is also passed to
     * utilToString as its fallback text.
     */
    private val defaultString = "..."

    var macAddress: String = defaultString
    var serialNumber: String = defaultString
    var firmwareVersion: String = defaultString
    var firmwareVersionInt: Int? = null
    var vbat: String = defaultString
    var rssi: Int = 100
    var fuelLevelMaxProgress: Int = 1023

    /**
     * The private setter means only a full data response can change this flag, based on the
     * reported firmware version.
     */
    var isSupportedConversionLitres: Boolean = false
        private set
    var vbaBattery: Float? = null

    /**
     * Text fields are formatted for display, while the raw firmware version and battery value are
     * kept for logic that needs numbers.
     */
    fun updateByAllDataResponse(response: BleTdOnlineDataModel) {
        serialNumber = response.serialNumber.utilToString(defaultString)
        firmwareVersion = formatFirmwareVersion(response.fwVersion)
        firmwareVersionInt = response.fwVersion
        vbat = response.vbat.utilToString(defaultString)
        vbaBattery = response.vbat

        isSupportedConversionLitres = tdBleSupportConversionToLitres(response.fwVersion)

        // If mode is null, the maximum falls back to 1023, the same value it starts with.
        // Otherwise the mode is turned into an Int and combined with the firmware version to get
        // the progress bar's maximum.
        fuelLevelMaxProgress = response.mode?.toInt()?.getMaxLevel(response.fwVersion) ?: 1023
    }

    fun updateRssiData(rssi: Int) { this.rssi = rssi }
}
