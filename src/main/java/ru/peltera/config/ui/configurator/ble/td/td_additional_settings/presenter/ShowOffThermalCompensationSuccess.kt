/*
 * Applies a successful thermal-compensation-off change by storing the command's isChecked,
 * refreshing the view from screenContent, stopping progress and showing a success message.
 */
package ru.peltera.config.ui.configurator.ble.td.td_additional_settings.presenter

import ru.peltera.config.R
import ru.peltera.config.model.command_ble.td.BleCmdTDChangeOffThermalCompensation
import ru.peltera.config.model.events.BleCommandEvent

internal fun TdBleAdditionalPresenterImpl.showOffThermalCompensationSuccess(event: BleCommandEvent) {
    screenContent.updateOffThermalCompensationState(
        (event.command as BleCmdTDChangeOffThermalCompensation).isChecked
    )
    // Reading back from screenContent keeps the view and stored state equal.
    view?.updateOffThermalCompensationState(screenContent.offThermalCompensationCheckedState)
    setProgressState(false)
    view?.showSnackBar(R.string.parameter_change_successfully, null)
}
