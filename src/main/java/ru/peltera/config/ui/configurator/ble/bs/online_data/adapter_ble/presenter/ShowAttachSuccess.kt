/*
 * Reports a successful sensor attach by hiding progress, showing a success dialog with the
 * attached MAC address, and then restarting automatic data updates.
 */
package ru.peltera.config.ui.configurator.ble.bs.online_data.adapter_ble.presenter

import ru.peltera.config.model.command_ble.bs.BleCmdBSAttachNewSensorByMacAddress
import ru.peltera.config.model.events.BleCommandEvent

fun BsBleOnlineDataPresenterImpl.showAttachSuccess(event: BleCommandEvent) {
    setProgressState(false)
    view?.showDialogAttachSensorSuccess(
        "DIALOG.ATTACH_SUCCESS_SENSOR",
        null,
        (event.command as BleCmdBSAttachNewSensorByMacAddress).macAddress
    )
    startAutoUpdateData()
}
