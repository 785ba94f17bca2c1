/*
 * Holds the changeable display state of the TL device data screen: loading, sensor-communication
 * and connection flags, plus sensor readings kept as text. The readings have private setters, so
 * only updateByAllDataResponse and updateRssiData can change them. The text readings start as
 * "..." placeholders.
 */
package ru.peltera.config.ui.configurator.ble.tl.device_data.screen_content

import ru.peltera.config.data.ble.SensorResponse
import ru.peltera.config.internal.util.formatFirmwareVersion
import ru.peltera.config.internal.util.utilToString

class TLDeviceDataScreenContent {
    val defaultPassword = 2211
    var isLoading = false
    var isCommunicationWithSensor = false
    var connected = true
    /**
     * Stays null until a response arrives, and is null again whenever a response has no vb.
     */
    var vbatProgress : Float? = null
        private set

    var serialNumber = "..."
        private set

    var firmwareVersion = "..."
        private set

    var temperature = "..."
        private set

    var level = "..."
        private set

    var vbat = "..."
        private set

    var idDevice = "..."
        private set

    /**
     * Holds -1 until updateRssiData is first called.
     */
    var rssi = -1
        private set

    /**
     * Each text field is rebuilt from the response, with "..." given as the fallback whenever a
     * value is absent or cannot be formatted.
     */
    fun updateByAllDataResponse(response: SensorResponse) {
        serialNumber = response.se.utilToString("...")
        firmwareVersion = response.vv?.formatFirmwareVersion() ?: "..."
        temperature = response.ut.utilToString("...")
        level = response.ul.utilToString("...")
        vbat = response.vb.utilToString("...")
        vbatProgress = response.vb
        idDevice = response.ud ?: "..."
    }

    fun updateRssiData(data: Int){
        rssi = data
    }

    fun deviceIsConnected(){
        connected = true
    }

    fun deviceIsDisconnected(){
        connected = false
    }
}
