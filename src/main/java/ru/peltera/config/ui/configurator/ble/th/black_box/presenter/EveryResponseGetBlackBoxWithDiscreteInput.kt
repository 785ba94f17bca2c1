/*
 * Handles each response of the discrete-input black-box command. Stored and displayed progress
 * update the same way as in the plain variant, but received arrays go to
 * savePortionWithDiscreteInput.
 */
package ru.peltera.config.ui.configurator.ble.th.black_box.presenter

import ru.peltera.config.model.command_ble.th.BleCmdTHGetBlackBoxWithDiscreteInput
import ru.peltera.config.model.events.BleCommandEvent

internal class EveryResponseGetBlackBoxWithDiscreteInput(
        private val event: BleCommandEvent,
        private val presenter: ThBleBlackBoxPresenterImpl
) {
    fun run() {
        (event.command as BleCmdTHGetBlackBoxWithDiscreteInput).apply {
            handleEveryResponse { requestNumber, maxRequestNumber, bbArray ->
                presenter.apply {
                    screenContent.updateDialogBlackBoxProgress(requestNumber, maxRequestNumber)
                    val progress = screenContent.mathProgressPercent(requestNumber, maxRequestNumber)
                    view?.updateDialogBlackBoxProgress(requestNumber, maxRequestNumber, progress)
                    // Null arrays are skipped, so for a response without data only the progress
                    // advances.
                    if (bbArray != null) {
                        savePortionWithDiscreteInput(bbArray)
                    }
                }
            }
        }
    }
}
