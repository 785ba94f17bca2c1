/*
 * Same as reportCommandErrorAndRestart: emits the error dialog state, and only after that emit
 * returns does it restart automatic data updates.
 */
package ru.peltera.config.ui.configurator.ble.bs.online_data.reader_ble.presentation.view_model

import ru.peltera.config.R
import ru.peltera.config.ui.configurator.ble.bs.online_data.reader_ble.presentation.state.UiStateBsBle

internal suspend fun BsBleReaderSettingsViewModel.reportCommandErrorAndRestartAgain() {
    val result = UiStateBsBle.DialogAfterCommand(R.string.error)
    _state.emit(result)
    startAutoUpdateAllData()
}
