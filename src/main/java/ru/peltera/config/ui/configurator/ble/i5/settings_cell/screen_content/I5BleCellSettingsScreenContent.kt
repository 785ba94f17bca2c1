/*
 * Holds the cell settings screen state: the RS-232 config, the current cell, and whether the
 * Bluetooth exchange with the sensor is running. Each value has a private setter and changes only
 * through its own update method.
 */
package ru.peltera.config.ui.configurator.ble.i5.settings_cell.screen_content

import ru.peltera.config.model.response_ble.bs.BsBleRs232Config
import ru.peltera.config.model.response_ble.i5.I5BleCell
import ru.peltera.config.ui.base.mvp.screen_content.BaseMvpScreenContent

class I5BleCellSettingsScreenContent : BaseMvpScreenContent() {

    var rs232Config: BsBleRs232Config = BsBleRs232Config()
        private set

    /**
     * Null until the first updateCellConfiguration call.
     */
    var cell: I5BleCell? = null
        private set

    /**
     * Обмен по блютуз
     */
    var communicationWithSensorState: Boolean = false
        private set


    fun setCommunicatingState(state: Boolean) {
        communicationWithSensorState = state
    }

    fun updateCellConfiguration(cell: I5BleCell) {
        this.cell = cell
    }

    fun updateRs232Config(config: BsBleRs232Config) {
        rs232Config = config
    }
}
