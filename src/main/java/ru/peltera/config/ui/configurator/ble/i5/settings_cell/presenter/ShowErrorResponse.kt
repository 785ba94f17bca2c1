/*
 * Handles a failed cell data reply: clears progress (first request only) and the communication
 * state, shows an error snackbar, then restarts auto-update.
 */
package ru.peltera.config.ui.configurator.ble.i5.settings_cell.presenter

import ru.peltera.config.model.command_ble.i5.BleCmdI5GetCellAllData
import ru.peltera.config.model.events.BleCommandEvent

internal fun I5BleCellSettingsPresenterImpl.showErrorResponse(event: BleCommandEvent){
    if((event.command as BleCmdI5GetCellAllData).isFirstRequest){
        setProgressState(false)
    }
    setCommunicatedWithSensorState(false)
    view?.showSnackBar("Error response")
    startAutoUpdateData()
}
