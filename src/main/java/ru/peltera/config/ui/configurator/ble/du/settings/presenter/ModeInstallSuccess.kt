/*
 * Applies a successful mode install by writing the mode from the command into both the screen
 * state and the adapter's current mode, switching progress off, refreshing the view and showing a
 * success snackbar.
 */
package ru.peltera.config.ui.configurator.ble.du.settings.presenter

import ru.peltera.config.R
import ru.peltera.config.model.command_ble.du.BleCmdDUInstallMode
import ru.peltera.config.model.events.BleCommandEvent

internal class ModeInstallSuccess(
    private val presenter: DuBleSettingsPresenterImpl,
    private val event: BleCommandEvent
) : () -> Unit {
    override operator fun invoke() {
        // Both casts assume the event's command is a BleCmdDUInstallMode; otherwise
        // ClassCastException is thrown here, before any state has changed.
        presenter.screenContent.changeMode((event.command as BleCmdDUInstallMode).mode)
        presenter.screenContent.changeAdapterCurrentMode((event.command as BleCmdDUInstallMode).mode)
        presenter.setProgressState(false)
        presenter.view?.updateAfterChangeModeResponse(presenter.screenContent)
        presenter.view?.showSnackBar(R.string.mode_install_successfully, null)
    }
}
