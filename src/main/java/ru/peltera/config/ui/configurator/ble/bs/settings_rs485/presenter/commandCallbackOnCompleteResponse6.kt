/*
 * Error path for an LLS-config request that clears one busy state and then shows an error
 * snackbar.
 */
package ru.peltera.config.ui.configurator.ble.bs.settings_rs485.presenter

import ru.peltera.config.model.command_ble.bs.BleCmdBSGetLlsConfig
import ru.peltera.config.model.events.BleCommandEvent

internal fun BsBleSettingsRs485PresenterImpl.commandCallbackOnCompleteResponse6(event: BleCommandEvent) {
    // A first request clears progress and a later one clears communicating state; the cast throws
    // unless the command is a BleCmdBSGetLlsConfig.
    if ((event.command as BleCmdBSGetLlsConfig).isFirstRequest) {
        setProgressState(false)
    } else {
        setCommunicatingState(false)
    }
    view?.showSnackBar("error response")
}
