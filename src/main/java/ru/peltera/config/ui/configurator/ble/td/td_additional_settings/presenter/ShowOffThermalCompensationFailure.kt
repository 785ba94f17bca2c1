/*
 * Rolls back a failed thermal-compensation-off change: screenContent gets the opposite of
 * isChecked, so a request for true leaves false, then the view syncs, progress stops and a failure
 * message shows.
 */
package ru.peltera.config.ui.configurator.ble.td.td_additional_settings.presenter

import ru.peltera.config.R
import ru.peltera.config.model.command_ble.td.BleCmdTDChangeOffThermalCompensation
import ru.peltera.config.model.events.BleCommandEvent

internal fun TdBleAdditionalPresenterImpl.showOffThermalCompensationFailure(event: BleCommandEvent) {
    // Revert to the state before the failed change
    screenContent.updateOffThermalCompensationState((event.command as BleCmdTDChangeOffThermalCompensation).isChecked.not())
    // The view takes the stored, reverted state.
    view?.updateOffThermalCompensationState(screenContent.offThermalCompensationCheckedState)
    setProgressState(false)
    view?.showSnackBar(R.string.parameter_change_failure, null)
}
