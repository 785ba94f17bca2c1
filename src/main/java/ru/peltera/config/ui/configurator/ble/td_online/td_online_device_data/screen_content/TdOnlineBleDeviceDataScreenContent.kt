/*
 * Holds the display state of the device data screen as mutable fields that start at a placeholder
 * string and are overwritten from a parsed online-data response. updateByAllDataResponse refreshes
 * most fields in one pass, and also derives the level scale, the calibration flag and the error
 * state from that same response. RSSI and stability arrive separately through their own setters.
 * Fields with private setters can only be changed by this class's update methods.
 */
package ru.peltera.config.ui.configurator.ble.td_online.td_online_device_data.screen_content

import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

import androidx.annotation.StringRes
import ru.peltera.config.R
import ru.peltera.config.internal.util.tdBleIsConversionLitresEnabled
import ru.peltera.config.internal.util.tdBleSupportConversionToLitres
import ru.peltera.config.internal.util.getCoordinate
import ru.peltera.config.internal.util.getMaxLevel
import ru.peltera.config.internal.util.isNeededCalibrate
import ru.peltera.config.internal.util.formatFirmwareVersion
import ru.peltera.config.internal.util.utilToString
import ru.peltera.config.model.response_ble.td_online.BleTdOnlineDeviceOnlineDataModel

class TdOnlineBleDeviceDataScreenContent {

    /**
     * Placeholder that text fields show until a response supplies a value; it is also the fallback
     * whenever a response field is null.
     */
    val defaultString = "..."
    var isLoading: Boolean = false
    var isNeededCalibrate = false
    var haveError = false
        private set

    @StringRes
    var errorStringRes: Int? = null
    var isConnected: Boolean = true

    var serialNumber = defaultString
    var firmwareVersion = defaultString
    var firmwareVersionInt: Int? = null
    var temperature = defaultString
    var vbaBattery: Float? = null
    var vbat = defaultString
    var idDevice = defaultString
    var macAddress = defaultString

    private var _isConversionLitresEnabled: Boolean = false
    var isSupportedConversionLitres: Boolean = false
        private set
    /**
     * True only when the firmware supports litre conversion and the device mode has it switched
     * on; both inputs are refreshed together on each full response.
     */
    val isConversionToLitresEnabled: Boolean get() = isSupportedConversionLitres && _isConversionLitresEnabled
    var level = defaultString
    var fuelLevelProgress: Int? = null
    /**
     * Upper bound of the level scale; it falls back to 1023 when the response carries no mode.
     */
    var fuelLevelMaxProgress: Int = 1023
    var correctionFactor: Int? = null
    var rssi = 100

    var isStable: Boolean? = null

    var cnt: String = defaultString
        private set

    var angle: Int? = null
        private set

    var hdop: String = defaultString
        private set

    var unixTime: String = defaultString
        private set

    var imeiDevice: String = defaultString
        private set

    var satellitesCount: String = defaultString
        private set

    var coordinates: String = defaultString
        private set

    var gps: String = defaultString
        private set

    var gsm: String = defaultString
        private set

    var isCommunicationWithSensor = false

    var probeStatus: Int? = null

    fun updateByAllDataResponse(response: BleTdOnlineDeviceOnlineDataModel) {

        firmwareVersion = formatFirmwareVersion(response.fwVersion)
        firmwareVersionInt = response.fwVersion
        serialNumber = response.serialNumber.utilToString(defaultString)
        vbaBattery = response.vbat
        vbat = response.vbat.utilToString(defaultString)
        temperature = response.temperature.utilToString(defaultString)
        idDevice = response.deviceId ?: defaultString
        isSupportedConversionLitres = tdBleSupportConversionToLitres(response.fwVersion)
        _isConversionLitresEnabled = tdBleIsConversionLitresEnabled(response.mode)
        level = response.level.utilToString(defaultString)
        fuelLevelProgress = response.level
        // This must run before checkLevelForErrors, which reads it: a scale of 64999 turns off the
        // error-code check.
        fuelLevelMaxProgress = response.mode?.getMaxLevel(response.fwVersion) ?: 1023
        isNeededCalibrate = isNeededCalibrate(response.empty, response.full, response.cnt)
        checkLevelForErrors(response.level, fuelLevelMaxProgress)
        cnt = response.cnt.utilToString(defaultString)
        imeiDevice = response.imei ?: defaultString
        angle = response.angle
        hdop = response.hdop ?: defaultString
        // A missing timestamp becomes 0, which is formatted as the epoch start rather than shown
        // as the placeholder.
        unixTime = convertUnixTimeToFormattedDate(unixTime = response.unixTime?.toLong() ?: 0)
        gsm = response.gsm ?: defaultString
        gps = response.gps ?: defaultString
        satellitesCount = response.satellitesCount ?: defaultString
        // getCoordinate may return null, and then the placeholder is shown.
        coordinates = getCoordinate(
            response.lat1,
            response.lat2,
            response.lon1,
            response.lon2
        ) ?: defaultString
    }

    /**
     * The argument is taken as seconds and multiplied by 1000 for Date, so 60 becomes 60000 ms;
     * month names follow the device's default locale.
     */
    private fun convertUnixTimeToFormattedDate(unixTime: Long): String {
        val dateFormat = SimpleDateFormat("dd MMMM yyyy, HH:mm", Locale.getDefault())
        val date = Date(unixTime * 1000)
        return dateFormat.format(date)
    }

    fun updateRssiData(rssi: Int) {
        this.rssi = rssi
    }

    // Levels 6500, 7000 and 8000 are sensor error codes unless the scale goes up to 64999
    private fun checkLevelForErrors(newLevel: Int?, maxLevel: Int) {
        if (maxLevel == 64999) {
            this.haveError = false
            this.errorStringRes = null
            return
        }

        // Example: level 7000 on a 1023 scale sets haveError and the short-circuit message, while
        // level 500 clears both.
        when (newLevel) {
            6500, 7000, 8000 -> {
                this.haveError = true
                this.errorStringRes = when (newLevel) {
                    6500 -> R.string.pipe_break
                    7000 -> R.string.short_circuit
                    8000 -> R.string.error_limited_corner
                    else -> null
                }
            }

            else -> {
                this.haveError = false
                this.errorStringRes = null
            }
        }
    }

    fun updateStableState(result: Boolean) {
        isStable = result
    }
}
