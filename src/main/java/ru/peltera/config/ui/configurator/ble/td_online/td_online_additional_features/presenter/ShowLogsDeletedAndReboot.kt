/*
 * Handles a finished black-box clear: it clears progress, shows a success snackbar, then asks the
 * device to reboot.
 */
package ru.peltera.config.ui.configurator.ble.td_online.td_online_additional_features.presenter

import ru.peltera.config.R
import ru.peltera.config.model.command_ble.td.BleCmdTDClearBlackBox
import ru.peltera.config.model.events.BleCommandEvent

fun TdOnlineBleAdditionalFeaturesPresenterImpl.showLogsDeletedAndReboot(event: BleCommandEvent) {
    this.setProgressState(false)
    this.view?.showSnackBar(R.string.logs_deleted_success, null)
    // The event's command must be a BleCmdTDClearBlackBox, because the reboot reuses its password.
    this.sendCmdRebootDevice((event.command as BleCmdTDClearBlackBox).password)
}
