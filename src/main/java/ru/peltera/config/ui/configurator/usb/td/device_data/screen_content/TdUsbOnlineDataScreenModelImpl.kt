/*
 * Holds the online data screen's state and fills it from device responses. updateAllData copies
 * one full reading and derives the calibration and error flags,
 * updateSerialNumberAndFirmwareVersion fills the identity fields, and small setters record
 * stability, link state and network address. Properties have private setters, so these methods are
 * the only writers, except netWorkAddressForDisplay. updateAllData is open while the other methods
 * are final.
 */
package ru.peltera.config.ui.configurator.usb.td.device_data.screen_content

import ru.peltera.config.R
import ru.peltera.config.data.usb.UsbAllDataResponse
import ru.peltera.config.data.usb.UsbSerialNumberAndFwVersionResponse
import ru.peltera.config.internal.util.formatFirmwareVersion
import ru.peltera.config.internal.util.isNeededCalibrate
import ru.peltera.config.internal.util.toIntSecure
import ru.peltera.config.ui.base.mvp.screen_content.BaseMvpScreenContent

open class TdUsbOnlineDataScreenModelImpl : BaseMvpScreenContent(), TdUsbOnlineDataScreenModel {

    final override var temperature: String? = null
        private set

    final override var modeValue: Int? = null
        private set

    final override var voltage: String? = null
        private set

    final override var frequency: String? = null
        private set

    final override var deviceType: Int? = null
        private set

    final override var filtrationType: Int? = null
        private set

    final override var filtrationValue: Int? = null
        private set

    final override var serialNumber: String? = null
        private set

    final override var firmwareVersion: String? = null
        private set

    final override var firmwareVersionInt: Int = 0
        private set

    final override var isStable: Boolean? = null
        private set

    /**
     * Unlike the other properties, this one keeps a public setter, so code outside the class can
     * overwrite it as well as setCurrentNetworkAddress.
     */
    override var netWorkAddressForDisplay: String? = null

    final override var fuelLevel: Int? = null
        private set

    /**
     * Holds 1023 until the first updateAllData replaces it with maxLevel.
     */
    final override var fuelLevelMax: Int = 1023
        private set


    final override var communicationWithSensorState = false
        private set

    final override var isNeededCalibrate: Boolean = false
        private set

    open fun updateAllData(data: UsbAllDataResponse) {
        temperature = data.temperature.toString()
        modeValue = data.mode
        filtrationType = data.typeSmoothingPosition
        filtrationValue = data.filtration
        voltage = data.voltage
        frequency = data.frequency.toString()
        deviceType = data.typeDevice
        fuelLevel = data.level
        fuelLevelMax = data.maxLevel
        // The call resolves to the imported isNeededCalibrate function, not this property, because
        // a Boolean cannot be invoked; currentLevel is converted with toIntSecure using 0 as the
        // fallback.
        isNeededCalibrate = isNeededCalibrate(
            data.empty,
            data.full,
            data.currentLevel.toIntSecure(0)
        )
        // Runs after level and maxLevel are stored and resets the error fields on every reading,
        // so a past error clears once the level changes.
        checkLevelForErrors(data.level, data.maxLevel)
    }

    fun updateSerialNumberAndFirmwareVersion(response: UsbSerialNumberAndFwVersionResponse) {
        serialNumber = response.serialNumber
        firmwareVersion = response.firmwareVersion.formatFirmwareVersion()
        firmwareVersionInt = response.firmwareVersion.toIntSecure(0)
    }

    final override var haveError = false
        private set
    final override var errorStringRes: Int? = null
        private set

    /**
     * A maxLevel of 64999 clears the error whatever the level. Otherwise level 6500 selects
     * pipe_break, 7000 selects short_circuit, and any other value, null included, clears it. For
     * example, level 6500 with maxLevel 1023 sets haveError, while the same level with maxLevel
     * 64999 does not.
     */
    private fun checkLevelForErrors(newLevel: Int?, newMaxValue: Int) {
        if (newMaxValue == 64999) {
            haveError = false
            errorStringRes = null
            return
        }
        when (newLevel) {
            6500 -> {
                haveError = true
                errorStringRes = R.string.pipe_break
            }
            7000 -> {
                haveError = true
                errorStringRes = R.string.short_circuit
            }
            else -> {
                haveError = false
                errorStringRes = null
            }
        }
    }

    fun setStableState(newState: Boolean) {
        isStable = newState
    }

    fun setCommunicatingState(state: Boolean) {
        communicationWithSensorState = state
    }

    fun setCurrentNetworkAddress(networkAddress: Int) {
        netWorkAddressForDisplay = networkAddress.toString()
    }
}
