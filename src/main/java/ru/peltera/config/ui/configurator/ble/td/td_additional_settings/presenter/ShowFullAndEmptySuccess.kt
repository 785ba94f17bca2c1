/*
 * On a successful full-and-empty change, copies the command's full and empty values into
 * screenContent, passes the whole content to the view, stops progress and confirms.
 */
package ru.peltera.config.ui.configurator.ble.td.td_additional_settings.presenter

import ru.peltera.config.R
import ru.peltera.config.model.command_ble.td.BleCmdTDChangeFullAndEmpty
import ru.peltera.config.model.events.BleCommandEvent

internal fun TdBleAdditionalPresenterImpl.showFullAndEmptySuccess(event: BleCommandEvent) {
    // Both arguments come from one command cast twice; any other command type throws
    // ClassCastException.
    screenContent.updateAfterChangeFullAndEmpty(
        (event.command as BleCmdTDChangeFullAndEmpty).full,
        (event.command as BleCmdTDChangeFullAndEmpty).empty
    )
    view?.updateAfterChangeFullAndEmptyResponse(screenContent)
    setProgressState(false)
    view?.showSnackBar(R.string.parameter_change_successfully, null)
}
