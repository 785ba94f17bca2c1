/*
 * Holds the display state of the device data screen. Text fields start as "..." and nullable
 * fields as null until updateByAllDataResponse copies a BleTHOnlineDataModel in. Data fields
 * change only through the update methods, while connected, isLoading and isCommunicationWithSensor
 * are publicly writable flags.
 */
package ru.peltera.config.ui.configurator.ble.th.device_data.screen_content

import ru.peltera.config.internal.util.formatFirmwareVersion
import ru.peltera.config.internal.util.utilToString
import ru.peltera.config.model.response_ble.th.BleTHOnlineDataModel

class ThDeviceDataScreenContent {
    val defaultPassword = 2211
    var serialNumber = "..."
        private set
    var firmwareVersion = "..."
        private set
    var temperature = "..."
        private set
    var humidity = "..."
        private set
    var light = "..."
        private set
    var vbat: String = "..."
        private set
    var vbatProgress: Float? = null
        private set
    /**
     * Stays -1 until updateRssiData sets it.
     */
    var rssi = -1
        private set
    var magneticField: Boolean? = null
        private set
    var doorFirstOpen: Boolean? = null
        private set
    var doorSecondOpen: Boolean? = null
        private set
    var isDataFormat: Boolean? = null
        private set
    var connected = true
    var isLoading = false
    var isCommunicationWithSensor = false

    fun deviceIsConnected() { connected = true }
    fun deviceIsDisconnected() { connected = false }

    /**
     * Overwrites every data field except rssi, and gives utilToString the same "..." fallback as
     * the initial values.
     */
    fun updateByAllDataResponse(response: BleTHOnlineDataModel) = response.let {
        serialNumber = response.serialNumber.utilToString("...")
        firmwareVersion = formatFirmwareVersion(response.fwVersion)
        temperature = response.temperature.utilToString("...")
        humidity = response.humidity.utilToString("...")
        light = response.light.utilToString("...")
        magneticField = response.magneticField
        vbat = response.vbat.utilToString("...")
        // vbat is kept twice: as text for display and as the raw value, including null, for a
        // progress indicator.
        vbatProgress = response.vbat
        doorFirstOpen = response.doorFirstOpen
        doorSecondOpen = response.doorSecondOpen
        isDataFormat = response.dataFormat
    }

    fun updateRssiData(data: Int) { rssi = data }
}
