/*
 * Reverts a rejected thermal-compensation change by applying the negated isChecked flag to the
 * screen content and the view, then clears progress and reports failure.
 */
package ru.peltera.config.ui.configurator.ble.tw.additional.presenter

import ru.peltera.config.R
import ru.peltera.config.model.command_ble.td.BleCmdTDChangeOffThermalCompensation
import ru.peltera.config.model.events.BleCommandEvent

internal fun TwBleAdditionalPresenterImpl.onThermalCompensationFailed(event: BleCommandEvent) {
    // Restore the state that was in place before the rejected change
    screenContent.updateThermalCompensationState(!(event.command as BleCmdTDChangeOffThermalCompensation).isChecked)
    // For example, a requested isChecked of true shows the switch as false again.
    view?.updateThermalCompensationState(!(event.command as BleCmdTDChangeOffThermalCompensation).isChecked)
    setProgressState(false)
    view?.showSnackBar(R.string.parameter_change_failure, null)
}
