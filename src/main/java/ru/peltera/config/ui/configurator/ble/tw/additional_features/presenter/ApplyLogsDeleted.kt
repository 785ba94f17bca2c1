/*
 * Clears the progress state, reports that the logs were cleared, then asks the device to reboot.
 */
package ru.peltera.config.ui.configurator.ble.tw.additional_features.presenter

import ru.peltera.config.R
import ru.peltera.config.model.command_ble.td.BleCmdTDClearBlackBox
import ru.peltera.config.model.events.BleCommandEvent

internal fun TwBleAdditionalFeaturesPresenterImpl.applyLogsDeleted(event: BleCommandEvent) {
    setProgressState(false)
    view?.showSnackBar(R.string.logs_deleted_success, null)
    // The event's command must be a BleCmdTDClearBlackBox, because its password is reused for the
    // reboot.
    sendCmdRebootDevice((event.command as BleCmdTDClearBlackBox).password)
}
