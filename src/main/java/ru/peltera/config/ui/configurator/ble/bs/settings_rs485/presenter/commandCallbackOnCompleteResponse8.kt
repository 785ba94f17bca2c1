/*
 * Failure handler for an enable-LLS-param command that clears progress, resets the switch for the
 * command's cellFunction, and shows the data-update-failure message.
 */
package ru.peltera.config.ui.configurator.ble.bs.settings_rs485.presenter

import ru.peltera.config.R
import ru.peltera.config.model.command_ble.bs.BleCmdBSEnableLLSParam
import ru.peltera.config.model.events.BleCommandEvent

internal fun BsBleSettingsRs485PresenterImpl.commandCallbackOnCompleteResponse8(event: BleCommandEvent) {
    setProgressState(false)
    onResetSwitchToOriginalState((event.command as BleCmdBSEnableLLSParam).cellFunction)
    view?.showSnackBar(R.string.data_update_failure)
}
