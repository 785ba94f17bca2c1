/*
 * Finishes a sensor attach by name: ends progress, shows the attach-success dialog with the
 * command's device name, then resumes automatic data updates.
 */
package ru.peltera.config.ui.configurator.ble.i5.sensors.presenter

import ru.peltera.config.model.command_ble.i5.BleCmdI5AttachNewSensorByName
import ru.peltera.config.model.events.BleCommandEvent

/**
 * Обработчик успешной привязки датчика по имени
 * @param presenter [I5SensorsPPresenterImpl]
 */
internal class SensorAttachByNameSuccess(
    private val presenter: I5SensorsPPresenterImpl,
    private val event: BleCommandEvent
) {

    suspend operator fun invoke() {
        presenter.setProgressState(false)
        // The cast requires a BleCmdI5AttachNewSensorByName command; only the second argument, the
        // name, is filled and the others are null.
        presenter.view?.showDialogAttachSensorSuccess(
            "DIALOG.ATTACH_SUCCESS_SENSOR",
            (event.command as BleCmdI5AttachNewSensorByName).deviceName,
            null,
            null
        )
        // Resumes updates even if no view is attached.
        presenter.startAutoUpdateData()
    }

}
