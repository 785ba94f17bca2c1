/*
 * Applies a successful parameter change by passing the command's maxFuelLevel and filtration to
 * screenContent. It then refreshes both checkboxes in the view from the state screenContent
 * derived, shows a success snackbar and resumes auto-update.
 */
package ru.peltera.config.ui.configurator.ble.td.td_settings.presenter

import ru.peltera.config.R
import ru.peltera.config.model.command_ble.td.BleCmdTDChangeWmValue
import ru.peltera.config.model.events.BleCommandEvent

fun TdBleSettingsPresenterImpl.changeParamsSuccessUpdate(event: BleCommandEvent) {
    setProgressState(false)
    screenContent.updateByChangeWmValueResponse(
        (event.command as BleCmdTDChangeWmValue).maxFuelLevel,
        (event.command as BleCmdTDChangeWmValue).filtration
    )
    // The checked and visible flags are read from screenContent only after the update above, so
    // the view shows the derived state rather than the raw command values.
    view?.setMaxFuelLevelCheckState(
        screenContent.maxFuelLevelCheckedState,
        screenContent.maxFuelLevelCheckedVisible
    )
    view?.setFiltrationCheckState(
        screenContent.filtrationCheckedState,
        screenContent.filtrationCheckedVisible
    )
    view?.showSnackBar(R.string.parameter_change_successfully, null)
    startAutoUpdateOptionalData()
}
