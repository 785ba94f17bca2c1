/*
 * Reports a failed command by emitting an error dialog state, then restarts automatic data
 * updates. It does not touch the loader or the loading flag.
 */
package ru.peltera.config.ui.configurator.ble.bs.online_data.reader_ble.presentation.view_model

import ru.peltera.config.R
import ru.peltera.config.ui.configurator.ble.bs.online_data.reader_ble.presentation.state.UiStateBsBle

internal suspend fun BsBleReaderSettingsViewModel.reportCommandErrorAndRestart() {
    _state.emit(
        UiStateBsBle.DialogAfterCommand(
            R.string.error
        )
    )
    startAutoUpdateAllData()
}
