/*
 * Shows the create-password dialog only when passwordManager reports a password must be created;
 * otherwise the call does nothing.
 */
package ru.peltera.config.ui.configurator.ble.bs.online_data.reader_ble.presentation.view_model

import ru.peltera.config.R
import ru.peltera.config.ui.configurator.ble.bs.online_data.reader_ble.presentation.state.UiStateBsBle

internal suspend fun BsBleReaderSettingsViewModel.requestRs485PasswordCreate() {
    if (passwordManager.neededCreatePassword()) {
        // Auto-update is stopped and stateLoaderView gets false before the dialog state is
        // emitted; nothing here restarts auto-update.
        stopAutoUpdateAllData()
        stateLoaderView(false, R.string.param_loading)
        _state.emit(UiStateBsBle.StateDialogPasswordNeededCreate)
    }
}
