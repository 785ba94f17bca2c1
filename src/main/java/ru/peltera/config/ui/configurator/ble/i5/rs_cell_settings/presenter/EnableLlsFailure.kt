/*
 * Reacts to a failed LLS-enable command by logging the raw response, stopping progress, reverting
 * the cell's switch and warning the user.
 */
package ru.peltera.config.ui.configurator.ble.i5.rs_cell_settings.presenter

import android.util.Log

import ru.peltera.config.R
import ru.peltera.config.model.command_ble.bs.BleCmdBSEnableLLSParam
import ru.peltera.config.model.events.BleCommandEvent

internal fun I5RsSettingsPresenterImpl.enableLlsFailure(event: BleCommandEvent) {
    Log.e("SN_TTT", "fullResponse=${event.command.getResponseString()}")
    setProgressState(false)
    // Throws ClassCastException if the event holds any other command type.
    onResetSwitchToOriginalState((event.command as BleCmdBSEnableLLSParam).cellFunction)
    view?.showSnackBar(R.string.data_update_failure)
}
