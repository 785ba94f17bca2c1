/*
 * Holds the state shown on the online data screen of a TW sensor connected over BLE. updateAllData
 * copies each field of a full-data response and derives the calibration flag, the level error,
 * litres support and the progress bar maximum from it. The level error check must run after
 * modeContainer takes the new mode, because it reads maxLevel from that container. setStableState
 * and setRssiValue change single fields between full responses, and every other read-only field
 * changes only in updateAllData.
 */
package ru.peltera.config.ui.configurator.ble.tw.online_data.screen_content

import androidx.annotation.StringRes
import ru.peltera.config.R
import ru.peltera.config.internal.util.isNeededCalibrate
import ru.peltera.config.internal.util.getMaxLevel
import ru.peltera.config.internal.util.tdBleSupportConversionToLitres
import ru.peltera.config.internal.util.tdBleIsConversionLitresEnabled
import ru.peltera.config.model.response_ble.tw.BleRespTwAllData
import ru.peltera.config.model.sensors.SensorTwMode
import ru.peltera.config.ui.base.mvp.screen_content.BaseMvpScreenContent

class TwOnlineDataScreenContent: BaseMvpScreenContent() {

    var communicatingWithSensorState = false

    @StringRes
    var errorStringRes: Int? = null

    var isStable: Boolean? = null
        private set

    var serialNumber: Int? = null

    var firmwareVersion: Int? = null
        private set

    var temperature: Int? = null
        private set

    var networkAddress: Int? = null
        private set

    /**
     * Режим работы датчика, обновляется в [updateAllData]
     */
    val modeContainer = SensorTwMode.createEmptyObject()

    var level: Int = 0
        private set

    var voltage: Float? = null
        private set

    var frequency: Int? = null
        private set

    var deviceType: Int? = null
        private set

    var isNeededCalibrate = false
        private set

    var cnt: Int? = null
        private set

    var haveError = false
        private set

    var isSupportedConversionLitres = false
        private set

    private var _isConversionLitresEnabled = false

    val defaultString = "..."

    /**
     * Starts at 0 rather than null, so the RSSI shows a number before the first setRssiValue call.
     */
    var rssi: Int? = 0
        private set

    var macAddress: String = defaultString

    /**
     * Stays at 1023 until a response arrives; updateAllData also falls back to 1023 when the
     * response has no mode.
     */
    var fuelLevelMaxProgress: Int = 1023

    fun updateAllData(response: BleRespTwAllData) {
        serialNumber = response.serialNumber
        firmwareVersion = response.fwVersion
        temperature = response.temperature
        networkAddress = response.networkAddress
        modeContainer.updateFromDecimalMode(response.mode)
        // A null level from the response is stored as 0, but the error check below is given the
        // raw nullable value.
        level = response.level ?: 0
        voltage = response.voltage
        frequency = response.frequency
        deviceType = response.deviceType
        // The calibration flag is computed by the isNeededCalibrate helper from the response's
        // empty, full and cnt values.
        isNeededCalibrate = response.run {
            isNeededCalibrate(
                empty = empty,
                full = full,
                cnt = cnt
            )
        }
        cnt = response.cnt

        // A null level matches neither error code, so it clears any earlier error.
        checkLevelForErrors(response.level, modeContainer.maxLevel)

        isSupportedConversionLitres = tdBleSupportConversionToLitres(response.fwVersion)
        _isConversionLitresEnabled = tdBleIsConversionLitresEnabled(response.mode)
        fuelLevelMaxProgress = response.mode?.let { it.getMaxLevel(response.fwVersion) } ?: 1023
    }

    fun setStableState(newState: Boolean) {
        isStable = newState
    }

    fun setRssiValue(rssi: Int) {
        this.rssi = rssi
    }

    /**
     * For example, level 6500 with maxLevel 1023 sets haveError and pipe_break, and 7000 sets
     * short_circuit. Any level with maxLevel 64999, or any other level, clears both fields.
     */
    private fun checkLevelForErrors(newLevel: Int?, maxLevel: Int) {
        // При максимальном уровне 64999 ошибки не обрабатываются, уровень просто показывается
        if (maxLevel == 64999) {
            haveError = false
            errorStringRes = null
            return
        }

        if (newLevel == 6500 || newLevel == 7000) {
            haveError = true
            errorStringRes = when (newLevel) {
                6500 -> R.string.pipe_break
                7000 -> R.string.short_circuit
                else -> null
            }
        } else {
            haveError = false
            errorStringRes = null
        }
    }
}
