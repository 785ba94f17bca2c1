/*
 * Handles a completed log clear by clearing progress, showing a success snackbar, and then sending
 * a reboot command to the device.
 */
package ru.peltera.config.ui.configurator.ble.td.td_additional_settings.presenter

import ru.peltera.config.R
import ru.peltera.config.model.command_ble.td.BleCmdTDClearBlackBox
import ru.peltera.config.model.events.BleCommandEvent

internal fun TdBleAdditionalPresenterImpl.onCompleteResponse17(event: BleCommandEvent) {
    setProgressState(false)
    view?.showSnackBar(R.string.logs_deleted_success, null)
    // The password is read from the completed clear command, so this cast throws if the event
    // carries any other command type.
    sendCmdRebootDevice(password = (event.command as BleCmdTDClearBlackBox).password)
}
