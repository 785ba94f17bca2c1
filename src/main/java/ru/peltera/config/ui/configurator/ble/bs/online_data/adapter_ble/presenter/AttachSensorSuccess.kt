/*
 * Reacts to a successful attach-by-name command: clears progress, shows a success dialog naming
 * the attached device, then calls startAutoUpdateData.
 */
package ru.peltera.config.ui.configurator.ble.bs.online_data.adapter_ble.presenter

import ru.peltera.config.model.command_ble.bs.BleCmdBSAttachNewSensorByName
import ru.peltera.config.model.events.BleCommandEvent

internal class AttachSensorSuccess(
    private val presenter: BsBleOnlineDataPresenterImpl,
    private val event: BleCommandEvent) {

    fun run() {
        presenter.setProgressState(false)
        presenter.view?.showDialogAttachSensorSuccess(
            "DIALOG.ATTACH_SUCCESS_SENSOR",
            (event.command as BleCmdBSAttachNewSensorByName).deviceName,
            null
        )
        presenter.startAutoUpdateData()
    }
}
