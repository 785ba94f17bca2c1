/*
 * Applies a successful calibration response by taking the empty and full values from the returned
 * command. It stores them in screenContent and mirrors them in the view, then shows a success
 * snackbar and resumes auto-update.
 */
package ru.peltera.config.ui.configurator.ble.td.td_settings.presenter

import ru.peltera.config.R
import ru.peltera.config.model.command_ble.td.BleCmdTDChangeFullAndEmpty
import ru.peltera.config.model.events.BleCommandEvent

fun TdBleSettingsPresenterImpl.calibrateSuccessUpdate(event: BleCommandEvent) {
    setProgressState(false)
    // The event's command must be a BleCmdTDChangeFullAndEmpty; any other command type makes this
    // cast throw ClassCastException.
    screenContent.updateByAutoCalibrateResponse(
        (event.command as BleCmdTDChangeFullAndEmpty).empty,
        (event.command as BleCmdTDChangeFullAndEmpty).full
    )
    view?.updateAfterAutoCalibrateResponse(
        (event.command as BleCmdTDChangeFullAndEmpty).empty,
        (event.command as BleCmdTDChangeFullAndEmpty).full
    )
    view?.showSnackBar(R.string.value_calibrate_successfully, null)
    startAutoUpdateOptionalData()
}
