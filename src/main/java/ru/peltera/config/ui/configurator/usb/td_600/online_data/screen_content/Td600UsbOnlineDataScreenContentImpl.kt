/*
 * Holds the latest TD-600 USB readings for the online data screen. Sensor responses come in
 * through the two saveAllDataResponse methods, which share one private copy step and differ only
 * in where the level reading goes. The serial and firmware response, the network addresses and the
 * stable, communicating and angle-display flags each have their own setter. Values persist between
 * calls, so each field keeps its last value until a later response overwrites it.
 */
package ru.peltera.config.ui.configurator.usb.td_600.online_data.screen_content

import ru.peltera.config.R
import ru.peltera.config.data.usb.UsbSerialNumberAndFwVersionResponse
import ru.peltera.config.internal.util.formatFirmwareVersion
import ru.peltera.config.internal.util.isNeededCalibrate
import ru.peltera.config.internal.util.toIntSecure
import ru.peltera.config.model.sensors.SensorTd600UsbAllDataResponse
import ru.peltera.config.model.sensors.SensorTdUsbMode
import ru.peltera.config.ui.base.mvp.screen_content.BaseMvpScreenContent

class Td600UsbOnlineDataScreenContentImpl : BaseMvpScreenContent(),
    Td600UsbOnlineDataScreenContent {

    override var angle: Int? = null
        private set

    override var firmwareVersionInt: Int = 0
        private set

    override var temperature: Int? = null
        private set

    override var fuelLevel: Int? = null
        private set

    /**
     * Starts at 1023 and is replaced by the mode container's max level on every saved response; a
     * value of 64999 turns off the level error checks.
     */
    override var fuelLevelMax: Int = 1023
        private set

    override var communicationWithSensorState: Boolean = false
        private set

    override var errorStringRes: Int? = null
        private set

    override var filtrationType: Int? = null
        private set

    override var modeValue: SensorTdUsbMode? = null
        private set

    override var filtrationValue: Int? = null
        private set

    override var haveError: Boolean = false
        private set

    override var serialNumber: String? = null
        private set

    override var voltage: String? = null
        private set

    override var frequency: String? = null
        private set

    override var firmwareVersion: String? = null
        private set

    override var isAngleValueDisplay: Boolean = false
        private set

    override var isStable: Boolean? = null
        private set

    override var isNeededCalibrate: Boolean = false
        private set

    override var netWorkAddressForDisplay: String? = null

    fun updateSerialNumberAndFirmwareVersion(response: UsbSerialNumberAndFwVersionResponse) {
        serialNumber = response.serialNumber
        firmwareVersion = response.firmwareVersion.formatFirmwareVersion()
        // firmwareVersion keeps the formatted text for display, while firmwareVersionInt keeps the
        // raw value as an int, with 0 passed as the toIntSecure fallback.
        firmwareVersionInt = response.firmwareVersion.toIntSecure(0)
    }

    private fun saveAllDataResponse(data: SensorTd600UsbAllDataResponse) {
        temperature = data.temperature
        modeValue = data.modeContainer.mode
        filtrationType = data.filtrationContainer.filtrationType
        filtrationValue = data.filtrationContainer.filtrationValue
        voltage = data.voltage
        frequency = data.frequency.toString()
        fuelLevelMax = data.modeContainer.maxLevel
        // Worked out from the empty and full points and the current level of this same response.
        isNeededCalibrate = isNeededCalibrate(empty = data.empty, full = data.full, cnt = data.currentLevel)
    }

    fun saveAllDataResponseWithFuelLevel(data: SensorTd600UsbAllDataResponse) {
        // Must run first, because it sets fuelLevelMax, which checkLevelForErrors reads two lines
        // below.
        saveAllDataResponse(data)
        fuelLevel = data.level
        checkLevelForErrors(data.level, fuelLevelMax)
    }

    fun saveAllDataResponseWithAngle(data: SensorTd600UsbAllDataResponse) {
        saveAllDataResponse(data)
        // In this mode the level field carries the angle; fuelLevel, haveError and errorStringRes
        // keep their previous values.
        angle = data.level
    }

    fun setNetworkAddressList(networkAddressList: List<Int>) {
        // For example, [1, 12] becomes "1,12", and an empty list gives an empty string.
        netWorkAddressForDisplay = networkAddressList.joinToString(",")
    }

    fun setStableState(newState: Boolean) {
        isStable = newState
    }

    fun setCommunicatingState(state: Boolean) {
        communicationWithSensorState = state
    }

    fun saveAngleValueDisplay(state: Boolean) {
        isAngleValueDisplay = state
    }

    // 64999 as max level means angle mode, where the error codes 6500 (pipe break) and 7000 (short circuit) don't apply
    private fun checkLevelForErrors(newLevel: Int?, maxLevel: Int) {
        // Worked cases: maxLevel 64999 with level 7000 gives no error; maxLevel 1023 with level
        // 6500 gives pipe_break; level 7000 gives short_circuit; a null or any other level clears
        // the error.
        if (maxLevel == 64999) {
            haveError = false
            errorStringRes = null
        } else if (newLevel == 7000 || newLevel == 6500) {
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
