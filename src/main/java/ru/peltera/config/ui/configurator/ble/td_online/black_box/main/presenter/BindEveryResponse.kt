/*
 * Subscribes to every partial response of a black-box read command and, for each, updates the
 * stored progress and the view's progress dialog, then saves any data portion that arrived.
 */
package ru.peltera.config.ui.configurator.ble.td_online.black_box.main.presenter

import ru.peltera.config.model.command_ble.td_online.BleCmdTDOnlineGetBlackBox
import ru.peltera.config.model.events.BleCommandEvent

internal fun TdOnlineBleBlackBoxPresenterImpl.bindEveryResponse(event: BleCommandEvent) {
    // The cast throws if the event carries any other command type.
    val cmd = event.command as BleCmdTDOnlineGetBlackBox
    cmd.handleEveryResponse { status, blocks, portion ->
        screenContent.updateDialogBlackBoxProgress(status, blocks)
        // The percentage comes from the screen content's progress state, so it is computed only
        // after that state has been updated.
        val progressPercent = screenContent.mathProgressPercent(status, blocks)
        view?.updateDialogBlackBoxProgress(status, blocks, progressPercent)

        // Responses without a portion still update progress, but nothing is saved for them.
        portion?.let {
            savePortion(it)
        }

    }
}
