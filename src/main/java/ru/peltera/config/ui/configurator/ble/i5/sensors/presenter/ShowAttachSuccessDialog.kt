/*
 * After a sensor is attached by network address, hides progress, shows the success dialog with the
 * attached address, and restarts data auto-update.
 */
package ru.peltera.config.ui.configurator.ble.i5.sensors.presenter

import kotlinx.coroutines.CoroutineScope

import ru.peltera.config.model.command_ble.i5.BleCmdI5AttachNewSensorByNetworkAddress
import ru.peltera.config.model.events.BleCommandEvent

internal class ShowAttachSuccessDialog(
    private val presenter: I5SensorsPPresenterImpl,
    private val event: BleCommandEvent,
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        presenter.setProgressState(false)
        presenter.view?.showDialogAttachSensorSuccess(
            "DIALOG.ATTACH_SUCCESS_SENSOR",
            null,
            null,
            (event.command as BleCmdI5AttachNewSensorByNetworkAddress).networkAddress
        )
        presenter.startAutoUpdateData()
    }
}
