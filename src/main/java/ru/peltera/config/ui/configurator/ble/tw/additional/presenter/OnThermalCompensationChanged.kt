/*
 * Applies a confirmed thermal-compensation change by writing the command's isChecked flag to the
 * screen content and the view, then clears progress and reports success.
 */
package ru.peltera.config.ui.configurator.ble.tw.additional.presenter

import ru.peltera.config.R
import ru.peltera.config.model.command_ble.td.BleCmdTDChangeOffThermalCompensation
import ru.peltera.config.model.events.BleCommandEvent

internal fun TwBleAdditionalPresenterImpl.onThermalCompensationChanged(event: BleCommandEvent) {
    // The cast throws unless the event carries a BleCmdTDChangeOffThermalCompensation.
    screenContent.updateThermalCompensationState((event.command as BleCmdTDChangeOffThermalCompensation).isChecked)
    view?.updateThermalCompensationState((event.command as BleCmdTDChangeOffThermalCompensation).isChecked)
    setProgressState(false)
    view?.showSnackBar(R.string.parameter_change_successfully, null)
}
