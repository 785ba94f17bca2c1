/*
 * Handles a failed all-data request by showing a data-update failure message; progress is hidden
 * only when the failed request was the first one.
 */
package ru.peltera.config.ui.configurator.ble.i5.rs_cell_settings.presenter

import ru.peltera.config.R
import ru.peltera.config.model.command_ble.i5.BleCmdI5GetAllData
import ru.peltera.config.model.events.BleCommandEvent

fun I5RsSettingsPresenterImpl.enableLlsAfterFirstRequest(event: BleCommandEvent) {
    if ((event.command as BleCmdI5GetAllData).isFirstRequest) {
        setProgressState(false)
    }
    view?.showSnackBar(R.string.data_update_failure)
}
