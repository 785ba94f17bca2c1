/*
 * Handles a BleCmdBSDisableLLSParam event: it stops progress, passes the event's llsParamSetId to
 * onResetSwitchToOriginalState and shows the data-update-failure snackbar.
 */
package ru.peltera.config.ui.configurator.ble.bs.settings_rs485.presenter

import ru.peltera.config.R
import ru.peltera.config.model.command_ble.bs.BleCmdBSDisableLLSParam
import ru.peltera.config.model.events.BleCommandEvent

fun BsBleSettingsRs485PresenterImpl.onResetLlsSwitch(event: BleCommandEvent) {
    setProgressState(false)
    // The cast throws if the event holds any other command type.
    onResetSwitchToOriginalState((event.command as BleCmdBSDisableLLSParam).llsParamSetId)
    view?.showSnackBar(R.string.data_update_failure)
}
