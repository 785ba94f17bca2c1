/*
 * Keeps the cell settings screen's state: the chosen cell, a sensor-communication flag and the
 * RS-232 config, each readable from outside but changed only through its own update method.
 */
package ru.peltera.config.ui.configurator.ble.bs.settings_cell.screen_content

import ru.peltera.config.model.response_ble.bs.BsBleCell
import ru.peltera.config.model.response_ble.bs.BsBleRs232Config
import ru.peltera.config.ui.base.mvp.screen_content.BaseMvpScreenContent

class BsBleCellSettingsScreenContent : BaseMvpScreenContent() {

    /**
     * Stays null until updateCellConfiguration is first called.
     */
    var cell: BsBleCell? = null
        private set

    var communicationWithSensorState = false
        private set

    var rs232Config = BsBleRs232Config()
        private set

    fun setCommunicatingState(state: Boolean) {
        communicationWithSensorState = state
    }

    fun updateCellConfiguration(cell: BsBleCell) {
        this.cell = cell
    }

    fun updateRs232Config(config: BsBleRs232Config) {
        this.rs232Config = config
    }
}
