/*
 * Handles a failed LLS parameter disable: hides progress, puts that parameter's switch back to its
 * original state and reports the failure.
 */
package ru.peltera.config.ui.configurator.ble.i5.rs_cell_settings.presenter

import ru.peltera.config.R
import ru.peltera.config.model.command_ble.bs.BleCmdBSDisableLLSParam
import ru.peltera.config.model.events.BleCommandEvent

fun I5RsSettingsPresenterImpl.restoreLlsSwitchAndFail(event: BleCommandEvent) {
    setProgressState(false)
    // The event's command must be a BleCmdBSDisableLLSParam, or the cast throws.
    onResetSwitchToOriginalState((event.command as BleCmdBSDisableLLSParam).llsParamSetId)
    view?.showSnackBar(R.string.data_update_failure)
}
