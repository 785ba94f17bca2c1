/*
 * Handles each partial black-box response. It stores progress in the screen content, mirrors it to
 * the view when one is attached, and passes any received data to the presenter to save.
 */
package ru.peltera.config.ui.configurator.ble.td.logger.main.presenter

import ru.peltera.config.model.command_ble.td.BleCmdTDGetBlackBox
import ru.peltera.config.model.events.BleCommandEvent

internal class EveryResponseAction(
        private val event: BleCommandEvent,
        private val presenter: TdBleBlackBoxPresenterImpl) {

    fun run() {
        (event.command as BleCmdTDGetBlackBox)
                .handleEveryResponse { sizePacket, dataPosition, data ->

                    presenter.screenContent.updateDialogBlackBoxProgress(sizePacket, dataPosition)
                    // The percent comes from the same size and position just stored.
                    val progressPercent = presenter.screenContent.mathProgressPercent(sizePacket, dataPosition)
                    // With no view attached, only the screen content keeps the progress.
                    presenter.view?.apply {
                        updateDialogBlackBoxProgress(sizePacket, dataPosition, progressPercent)
                    }
                    // Responses without data update progress only.
                    data?.run {
                        presenter.savePortion(this)
                    }

                }
    }
}
