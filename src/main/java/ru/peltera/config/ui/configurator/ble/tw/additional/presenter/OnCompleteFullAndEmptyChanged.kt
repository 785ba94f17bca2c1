/*
 * Applies a successful full/empty change: it copies the full and empty values from the sent
 * command into screenContent, passes screenContent to the view, calls setProgressState(false) and
 * shows the success snackbar.
 */
package ru.peltera.config.ui.configurator.ble.tw.additional.presenter

import ru.peltera.config.R
import ru.peltera.config.model.command_ble.td.BleCmdTDChangeFullAndEmpty
import ru.peltera.config.model.events.BleCommandEvent

internal class OnCompleteFullAndEmptyChanged(
    private val presenter: TwBleAdditionalPresenterImpl,
    private val event: BleCommandEvent
) {

    suspend fun run() {
        // Both casts require the event's command to be a BleCmdTDChangeFullAndEmpty.
        presenter.screenContent.updateAfterChangeFullAndEmpty(
            (event.command as BleCmdTDChangeFullAndEmpty).full,
            (event.command as BleCmdTDChangeFullAndEmpty).empty
        )
        presenter.view?.updateAfterChangeFullAndEmptyResponse(presenter.screenContent)
        presenter.setProgressState(false)
        presenter.view?.showSnackBar(R.string.parameter_change_successfully, null)
    }
}
