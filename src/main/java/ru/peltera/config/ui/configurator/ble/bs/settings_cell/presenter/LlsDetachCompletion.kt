/*
 * Handles the reply to an LLS configuration request when a sensor is detached from the current
 * cell. The reply is parsed on Dispatchers.Default into the cell numbers that hold LLS parameters
 * for this cell. If that array is empty, the detach command is sent directly. Otherwise a command
 * that disables those LLS parameters is sent.
 */
package ru.peltera.config.ui.configurator.ble.bs.settings_cell.presenter

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import ru.peltera.config.model.events.BleCommandEvent
import ru.peltera.config.model.response_ble.bs.BleRespBsGetLlsConfig

internal class LlsDetachCompletion(
        private val event: BleCommandEvent,
        private val presenter: BsBleCellSettingsPresenterImpl
) {
    suspend fun invoke() {
        presenter.setProgressState(false)

        val cellsConfigured = withContext(Dispatchers.Default) {
            BleRespBsGetLlsConfig(event.command.suffix)
                    .apply { handleResponse(event.command.getResponseString()) }
                    .getLlsConfigForCell(presenter.fragmentArgs.cellIndex)
                    .map { it.cellNumber }
                    .toTypedArray()
        }

        // No LLS parameters bound to this cell: detach the sensor directly
        if (cellsConfigured.isEmpty()) {
            presenter.repository.sendCmdDetachSensor(
                    presenter.sensorService,
                    presenter.passwordManager.password.let { if (it.isBlank()) null else it },
                    presenter.fragmentArgs.cellIndex
            ) { presenter.setProgressState(true) }
            return
        }

        val password = presenter.passwordManager.password

        // This call takes the same password and progress handling as the detach call above,
        // passing the collected cell numbers.
        presenter.repository.sendCmdDisableLLSParamList(
                presenter.sensorService,
                if (password.isBlank()) null else password,
                cellsConfigured
        ) { presenter.setProgressState(true) }
    }
}
