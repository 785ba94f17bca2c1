/*
 * Clears the busy state after an LLS-config error and shows a fixed snackbar text.
 */
package ru.peltera.config.ui.configurator.ble.i5.rs_cell_settings.presenter

import ru.peltera.config.model.command_ble.bs.BleCmdBSGetLlsConfig
import ru.peltera.config.model.events.BleCommandEvent

internal fun I5RsSettingsPresenterImpl.llsConfigErrorResponse(event: BleCommandEvent) {
    // First requests are tracked by the progress state and later ones by the communicating state,
    // so only the matching one is cleared.
    if ((event.command as BleCmdBSGetLlsConfig).isFirstRequest) {
        setProgressState(false)
    } else {
        setCommunicatingState(false)
    }
    view?.showSnackBar("error response")
}
