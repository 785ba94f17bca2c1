/*
 * Applies a successful WM parameter change: stores the command's WM value, max fuel level and
 * filtration in screen content, then gives the view checkbox states read back from it.
 */
package ru.peltera.config.ui.configurator.ble.td_online.td_online_settings.presenter

import ru.peltera.config.R
import ru.peltera.config.model.command_ble.td.BleCmdTDChangeWmValue
import ru.peltera.config.model.events.BleCommandEvent

/** Параметры WM успешно изменены — обновляем контент и чекбоксы. */
internal fun TdOnlineBleSettingsPresenterImpl.onCompleteChangeWmValueSuccess(event: BleCommandEvent) {
    setProgressState(false)
    // The casts require the event's command to be a BleCmdTDChangeWmValue; another type throws
    // ClassCastException.
    screenContent.updateByChangeWmValueResponse(
        (event.command as BleCmdTDChangeWmValue).wmValue,
        (event.command as BleCmdTDChangeWmValue).maxFuelLevel,
        (event.command as BleCmdTDChangeWmValue).filtration
    )
    // The check states come from screenContent, so they must be read after the update above.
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
