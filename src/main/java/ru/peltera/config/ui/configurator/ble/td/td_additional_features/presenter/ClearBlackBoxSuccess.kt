/*
 * Handles a successful black-box clear by ending progress, showing a success snackbar, then asking
 * the device to reboot.
 */
package ru.peltera.config.ui.configurator.ble.td.td_additional_features.presenter

import ru.peltera.config.R
import ru.peltera.config.model.command_ble.td.BleCmdTDClearBlackBox
import ru.peltera.config.model.events.BleCommandEvent

fun TdBleAdditionalFeaturesPresenterImpl.clearBlackBoxSuccess(event: BleCommandEvent) {
    setProgressState(false)
    view?.showSnackBar(R.string.logs_deleted_success, null)
    // The cast requires the event's command to be a BleCmdTDClearBlackBox, whose password is
    // reused for the reboot.
    sendCmdRebootDevice((event.command as BleCmdTDClearBlackBox).password)
}
