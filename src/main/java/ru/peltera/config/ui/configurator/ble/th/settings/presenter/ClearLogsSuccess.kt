/*
 * Finishes a successful log clear: it turns off progress, shows the success message, then asks the
 * device to reboot with the clear command's password.
 */
package ru.peltera.config.ui.configurator.ble.th.settings.presenter

import ru.peltera.config.R
import ru.peltera.config.model.command_ble.th.BleCmdTHClearBlackBox
import ru.peltera.config.model.events.BleCommandEvent

internal fun ThSettingsPresenterImpl.clearLogsSuccess(event: BleCommandEvent) {
    setProgressState(false)
    view?.showSnackBar(R.string.logs_deleted_success, null)
    // The cast requires the event's command to be a BleCmdTHClearBlackBox; any other command
    // throws ClassCastException here.
    sendCommandRebootDevice((event.command as BleCmdTHClearBlackBox).password)
}
