/*
 * Reacts to an error response for a get-all-data command. It clears progress only on the first
 * request, sets the communicated-with-sensor state false, shows a snackbar and calls
 * startAutoUpdateData.
 */
package ru.peltera.config.ui.configurator.ble.bs.online_data.adapter_ble.presenter

import ru.peltera.config.model.command_ble.bs.BleCmdBSGetAllData
import ru.peltera.config.model.events.BleCommandEvent

internal class ErrorResponse(
    private val event: BleCommandEvent,
    private val presenter: BsBleOnlineDataPresenterImpl) {

    fun run() {
        if ((event.command as BleCmdBSGetAllData).isFirstRequest) {
            presenter.setProgressState(false)
        }
        presenter.setCommunicatedWithSensorState(false)
        presenter.view?.showSnackBar("Error response")
        presenter.startAutoUpdateData()
    }
}
