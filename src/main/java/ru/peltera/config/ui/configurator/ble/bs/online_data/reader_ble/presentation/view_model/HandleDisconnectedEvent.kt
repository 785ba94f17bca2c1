/*
 * Handles a lost connection: stops automatic updates, sets the loader to the disconnected message,
 * then shows the connection-lost dialog.
 */
package ru.peltera.config.ui.configurator.ble.bs.online_data.reader_ble.presentation.view_model

import ru.peltera.config.R

internal suspend fun BsBleReaderSettingsViewModel.handleDisconnectedEvent() {
    stopAutoUpdateAllData()
    stateLoaderView(
        state = true,
        messageType = R.string.device_is_disconnected
    )
    showDialogHaveErrorsDisconnected(R.string.connection_is_lost)
}
