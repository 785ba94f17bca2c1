/*
 * Handles the final black-box download response. It updates the stored and shown progress, then
 * closes the progress dialog, and then either reports an empty log or saves the last received
 * portion.
 */
package ru.peltera.config.ui.configurator.ble.td_online.black_box.main.presenter

import ru.peltera.config.R
import ru.peltera.config.model.command_ble.td_online.BleCmdTDOnlineGetBlackBox
import ru.peltera.config.model.events.BleCommandEvent

internal fun TdOnlineBleBlackBoxPresenterImpl.handleBlackBoxResponse(event: BleCommandEvent) {
    (event.command as BleCmdTDOnlineGetBlackBox).handleCompleteResponse { total, current, isZeroArray, notSavePortion ->
        with(screenContent) {
            updateDialogBlackBoxProgress(total, current)

            // The percent is shown in the dialog before it is hidden, so the final value is
            // displayed.
            mathProgressPercent(total, current).also { percents ->
                view?.updateDialogBlackBoxProgress(total, current, percents)
                hideDialog("BB_PROGRESS")
                var stringId: Int? = null

                // An all-zero payload leaves nothing to plot, so the diagram button is hidden and
                // the download-in-progress flag is cleared.
                if (isZeroArray) {
                    setBtnDiagramVisibility(false)
                    view?.showSnackBar(R.string.black_box_is_empty, null)
                    setBlackBoxDownloadProgressState(false)
                } else if (!isZeroArray) {
                    // If the connection has dropped, the save carries the connection-lost message;
                    // otherwise stringId stays null.
                    stringId = if (connectedState) stringId else R.string.connection_is_lost
                    saveLastPortion(percents, notSavePortion, stringId)
                }
            }
        }
    }
}
