/*
 * Finishes a sensor attach by MAC address: ends progress, shows the attach-success dialog with the
 * command's MAC address, then resumes automatic data updates.
 */
package ru.peltera.config.ui.configurator.ble.i5.sensors.presenter

import ru.peltera.config.model.command_ble.i5.BleCmdI5AttachNewSensorByMacAddress
import ru.peltera.config.model.events.BleCommandEvent

/**
 * Обработчик успешной привязки датчика по MAC-адресу
 * @param presenter [I5SensorsPPresenterImpl]
 */
internal class SensorAttachByMacSuccess(
    private val presenter: I5SensorsPPresenterImpl,
    private val event: BleCommandEvent,
) {

    suspend operator fun invoke() {
        presenter.setProgressState(false)
        // The cast requires a BleCmdI5AttachNewSensorByMacAddress command; only the third
        // argument, the MAC, is filled and the others are null.
        presenter.view?.showDialogAttachSensorSuccess(
            "DIALOG.ATTACH_SUCCESS_SENSOR",
            null,
            (event.command as BleCmdI5AttachNewSensorByMacAddress).macAddress,
            null
        )
        // Resumes updates even if no view is attached.
        presenter.startAutoUpdateData()
    }

}
