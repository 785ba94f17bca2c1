/*
 * Reports a failed command with an error dialog, then calls startAutoUpdateAllData, so the dialog
 * is emitted before the update restarts.
 */
package ru.peltera.config.ui.configurator.ble.bs.online_data.reader_ble.presentation.view_model

import ru.peltera.config.R
import ru.peltera.config.ui.configurator.ble.bs.online_data.reader_ble.presentation.state.UiStateBsBle

internal suspend fun BsBleReaderSettingsViewModel.handleErrorAndRestartAutoUpdate() {
    _state.emit(UiStateBsBle.DialogAfterCommand(R.string.error))
    startAutoUpdateAllData()
}
