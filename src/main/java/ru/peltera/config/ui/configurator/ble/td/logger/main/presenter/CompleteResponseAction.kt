/*
 * Hands the presenter's completion callback to the black-box command carried in a BLE command
 * event.
 */
package ru.peltera.config.ui.configurator.ble.td.logger.main.presenter

import ru.peltera.config.model.command_ble.td.BleCmdTDGetBlackBox
import ru.peltera.config.model.events.BleCommandEvent

internal class CompleteResponseAction(
        private val event: BleCommandEvent,
        private val presenter: TdBleBlackBoxPresenterImpl) {

    /**
     * The cast throws for any other command type.
     */
    fun run() {
        (event.command as BleCmdTDGetBlackBox)
                .handleCompleteResponse(presenter.completeResponseCallback())

    }
}
