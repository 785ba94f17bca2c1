/*
 * Handles a finished logger read through the callback given to handleCompleteResponse, which
 * receives packet counts, an end flag and the unsaved lines. It updates the stored and displayed
 * progress and closes the progress dialog. It then either shows the empty black box state or saves
 * the remaining lines.
 */
package ru.peltera.config.ui.configurator.ble.td_online.logger.main.presenter

import ru.peltera.config.R
import ru.peltera.config.model.command_ble.td_online.BleCmdTDOnlineGetLogger
import ru.peltera.config.model.events.BleCommandEvent

internal fun TdOnlineBleLoggerPresenterImpl.onGetLoggerCompleteResponse(event: BleCommandEvent) {
    (event.command as BleCmdTDOnlineGetLogger).handleCompleteResponse { packetSize: Int, currentPacket: Int, isDataOver: Boolean, notSavePortion: List<String> ->
        screenContent.updateDialogBlackBoxProgress(packetSize, currentPacket)
        // The same percentage is sent to the view and to saveLastPortion.
        val mathProgressPercent = screenContent.mathProgressPercent(packetSize, currentPacket)
        view?.updateDialogBlackBoxProgress(packetSize, currentPacket, mathProgressPercent)
        hideDialog("BB_PROGRESS")

        when {
            isDataOver -> {
                setBtnDiagramVisibility(false)
                view?.apply {
                    showSnackBar(R.string.black_box_is_empty, null)
                }
                screenContent.setBlackBoxDownloadProgressState(false)
            }
            // The lost-connection message is passed only when screenContent is not connected, and
            // null otherwise.
            !isDataOver -> {
                // Report a lost connection together with the remaining data
                saveLastPortion(
                    mathProgressPercent,
                    notSavePortion,
                    if (!screenContent.connectedState) R.string.connection_is_lost else null
                )
            }
        }
    }
}
