/*
 * Holds what the TD sensor's BLE device data screen displays, filled from each
 * BleTdOnlineDataModel response. updateByAllDataResponse copies response fields into display
 * strings, falling back to "..." when a value is absent. It also derives the level scale and the
 * litres conversion flags. It then reruns the level and TdQ-module error checks, so the error
 * flags always describe the latest response. RSSI and stability are set separately through their
 * own update methods.
 */
package ru.peltera.config.ui.configurator.ble.td.td_device_data.screen_content

import android.util.Log
import ru.peltera.config.R
import ru.peltera.config.internal.util.formatFirmwareVersion
import ru.peltera.config.internal.util.getMaxLevel
import ru.peltera.config.internal.util.isNeededCalibrate
import ru.peltera.config.internal.util.tdBleIsConversionLitresEnabled
import ru.peltera.config.internal.util.tdBleSupportConversionToLitres
import ru.peltera.config.internal.util.utilToString
import ru.peltera.config.model.response_ble.td.BleTdOnlineDataModel
import ru.peltera.config.model.sensors.SensorTwMode

class TdBleDeviceDataScreenContent {

    private val defaultString = "..."

    var isLoading: Boolean = false

    var isConnected: Boolean = true

    var serialNumber: String = defaultString

    var firmwareVersion: String = defaultString

    var firmwareVersionInt: Int? = null

    var temperature: String = defaultString

    /**
     * Upper bound of the level progress scale: each full update replaces it with the mode's
     * maximum level, or falls back to 1023 when the response has no mode.
     */
    var fuelLevelMaxProgress: Int = 1023

    var fuelLevelProgress: Int? = null

    var probeStatus: Int? = null

    var isNeededCalibrate: Boolean = false

    var level: Int? = null

    var rssi: Int = 100

    /**
     * Only updateByAllDataResponse writes this, from the response's cnt.
     */
    var cnt: String = defaultString
        private set

    // Уровень заряда батареи в вольтах
    var vbaBattery: Float? = null

    var vbat: String = defaultString

    var idDevice: String = defaultString

    var macAddress: String = defaultString

    var haveError: Boolean = false
        private set

    var errorStringRes: Int? = null

    var haveErrorTdQModule: Boolean = false
        private set

    var errorStringResTdQModule: Int? = null

    var correctionFactor: Int? = null

    var isStable : Boolean? = null

    var isStableTdQModule : Boolean? = null

    var isCommunicationWithSensor = false

    val modeContainer: SensorTwMode

    private var _isConversionLitresEnabled: Boolean = false

    var isSupportedConversionLitres = false
        private set

    /**
     * True only when both checks pass: supported by the firmware and enabled by the mode. For
     * example, supported firmware with the mode disabled gives false.
     */
    val isConversionToLitresEnabled: Boolean get() = isSupportedConversionLitres && _isConversionLitresEnabled

    init {
        // Created empty once and not replaced by any update method here.
        modeContainer = SensorTwMode.createEmptyObject()
    }

    fun updateByAllDataResponse(response: BleTdOnlineDataModel) {
        serialNumber = response.serialNumber.utilToString(defaultString)
        firmwareVersion = formatFirmwareVersion(version = response.fwVersion)
        firmwareVersionInt = response.fwVersion

        temperature = response.temperature.utilToString(defaultString)
        vbat = response.vbat.utilToString(defaultString)

        vbaBattery = response.vbat

        idDevice = response.deviceId ?: defaultString

        Log.e("Mode", "${response.mode}")
        isSupportedConversionLitres = tdBleSupportConversionToLitres(firmwareVersion = response.fwVersion)
        _isConversionLitresEnabled = tdBleIsConversionLitresEnabled(response.mode)

        level = response.level
        fuelLevelProgress = response.level
        // Must be assigned before checkLevelForErrors below, which reads this maximum to decide
        // whether error codes apply.
        fuelLevelMaxProgress = response.mode?.getMaxLevel(response.fwVersion) ?: 1023

        isNeededCalibrate = isNeededCalibrate(empty = response.empty, full = response.full, cnt = response.cnt)

        checkLevelForErrors(newLevel = response.level, maxLevel = fuelLevelMaxProgress)

        // The factor is checked for error codes but still stored raw in correctionFactor, so an
        // error code such as 65002 also appears as the factor.
        checkModuleTdQForErrors(factor = response.correctionFactor?.toInt())

        correctionFactor = (response.correctionFactor)?.toInt()

        probeStatus = response.probeStatus

        cnt = response.cnt.utilToString(defaultString)
    }

    /**
     * Full updates do not touch rssi, so the last value set here persists between responses.
     */
    fun updateRssiData(rssi: Int) {
        this.rssi = rssi
    }

    fun checkLevelForErrors(newLevel: Int?, maxLevel: Int) {
        // With a scale maximum of 64_999, level values are never read as error codes, so a level
        // of 7000 clears haveError instead of setting it.
        if (maxLevel == 64_999) {
            haveError = false
            errorStringRes = null
            return
        }
        // Otherwise the levels 6500, 7000 and 8000 set haveError with a matching string resource,
        // e.g. 7000 maps to short_circuit. Any other level, including null, clears both fields.
        when (newLevel) {
            6500,
            7000,
            8000 -> {
                haveError = true
                errorStringRes = when (newLevel) {
                    6500 -> R.string.pipe_break
                    7000 -> R.string.short_circuit
                    8000 -> R.string.error_limited_corner
                    else -> null
                }
            }
            else -> {
                haveError = false
                errorStringRes = null
            }
        }
    }

    private fun checkModuleTdQForErrors(factor: Int?) {
        // Factors 65001 to 65003 set the module error with their resource. Any other value,
        // including null, clears it, so a later normal factor removes an earlier error.
        when (factor) {
            65001,
            65002,
            65003 -> {
                haveErrorTdQModule = true
                errorStringResTdQModule = when (factor) {
                    65001 -> R.string.disconnection_of_td_q_measurement_part
                    65002 -> R.string.error_td_q_short_circuit
                    65003 -> R.string.wrong_td_q_calibration
                    else -> null
                }
            }
            else -> {
                haveErrorTdQModule = false
                errorStringResTdQModule = null
            }
        }
    }

    /**
     * Only isStable is updated here, independently of the full data update.
     */
    fun updateStableState(result: Boolean) {
        this.isStable = result
    }
}
