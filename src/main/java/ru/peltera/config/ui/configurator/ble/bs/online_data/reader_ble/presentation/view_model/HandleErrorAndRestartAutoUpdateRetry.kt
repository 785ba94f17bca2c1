/*
 * Does the same as handleErrorAndRestartAutoUpdate: emits an error dialog, then calls
 * startAutoUpdateAllData, and the two bodies are identical.
 */
package ru.peltera.config.ui.configurator.ble.bs.online_data.reader_ble.presentation.view_model

import ru.peltera.config.R
import ru.peltera.config.ui.configurator.ble.bs.online_data.reader_ble.presentation.state.UiStateBsBle

internal suspend fun BsBleReaderSettingsViewModel.handleErrorAndRestartAutoUpdateRetry() {
    _state.emit(UiStateBsBle.DialogAfterCommand(R.string.error))
    startAutoUpdateAllData()
}
