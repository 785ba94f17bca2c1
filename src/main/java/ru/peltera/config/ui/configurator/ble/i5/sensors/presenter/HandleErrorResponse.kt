/*
 * Handles an error reply to the get-all-data command with the same progress and communication-flag
 * resets as the success path, then shows a snackbar instead of updating data, and restarts
 * auto-update.
 */
package ru.peltera.config.ui.configurator.ble.i5.sensors.presenter

import kotlinx.coroutines.CoroutineScope

import ru.peltera.config.model.command_ble.i5.BleCmdI5GetAllData
import ru.peltera.config.model.events.BleCommandEvent

internal class HandleErrorResponse(
    private val event: BleCommandEvent,
    private val presenter: I5SensorsPPresenterImpl,
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        if ((event.command as BleCmdI5GetAllData).isFirstRequest) {
            presenter.setProgressState(false)
        }

        presenter.setCommunicatedWithSensorState(false)

        presenter.view?.showSnackBar("Error response")

        presenter.startAutoUpdateData()
    }
}
