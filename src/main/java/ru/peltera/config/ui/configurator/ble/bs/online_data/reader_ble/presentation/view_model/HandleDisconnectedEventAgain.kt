/*
 * Same steps as handleDisconnectedEvent: auto-update is stopped before the disconnected loader
 * message and connection-lost dialog are set.
 */
package ru.peltera.config.ui.configurator.ble.bs.online_data.reader_ble.presentation.view_model

import ru.peltera.config.R

internal suspend fun BsBleReaderSettingsViewModel.handleDisconnectedEventAgain() {
    stopAutoUpdateAllData()
    stateLoaderView(
        state = true,
        messageType = R.string.device_is_disconnected
    )
    showDialogHaveErrorsDisconnected(R.string.connection_is_lost)
}
