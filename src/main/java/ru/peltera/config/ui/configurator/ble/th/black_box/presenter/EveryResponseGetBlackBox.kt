/*
 * Handles each intermediate get-black-box response. The command's callback reports request
 * progress, which is copied into screen content and into the open progress dialog, and any
 * received data array is passed to savePortion.
 */
package ru.peltera.config.ui.configurator.ble.th.black_box.presenter

import ru.peltera.config.model.command_ble.th.BleCmdTHGetBlackBox
import ru.peltera.config.model.events.BleCommandEvent

internal class EveryResponseGetBlackBox(
        private val event: BleCommandEvent,
        private val presenter: ThBleBlackBoxPresenterImpl
) {
    fun run() {
        (event.command as BleCmdTHGetBlackBox).apply {
            handleEveryResponse { requestNumber, maxRequestNumber, bbArray ->
                presenter.apply {
                    screenContent.updateDialogBlackBoxProgress(requestNumber, maxRequestNumber)
                    val progress = screenContent.mathProgressPercent(requestNumber, maxRequestNumber)
                    view?.updateDialogBlackBoxProgress(requestNumber, maxRequestNumber, progress)
                    // A response may carry no data; progress still updates, but nothing is saved.
                    if (bbArray != null) {
                        savePortion(bbArray)
                    }
                }
            }
        }
    }
}
