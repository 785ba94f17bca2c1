/*
 * Error path for the get-all-cell-data command. It applies the same progress and communication
 * resets as a successful load, shows an error snackbar instead of applying data, and then restarts
 * auto update.
 */
package ru.peltera.config.ui.configurator.ble.bs.settings_cell.presenter

import ru.peltera.config.R
import ru.peltera.config.model.command_ble.bs.BleCmdBSGetCellAllData
import ru.peltera.config.model.events.BleCommandEvent

internal class CommandErrorCompletion(
        private val event: BleCommandEvent,
        private val presenter: BsBleCellSettingsPresenterImpl) {

    fun invoke() {
        if ((event.command as BleCmdBSGetCellAllData).isFirstRequest) {
            presenter.setProgressState(false)
        }

        presenter.setCommunicatedWithSensorState(false)

        presenter.view?.showSnackBar(R.string.error)

        presenter.startAutoUpdateData()
    }
}
