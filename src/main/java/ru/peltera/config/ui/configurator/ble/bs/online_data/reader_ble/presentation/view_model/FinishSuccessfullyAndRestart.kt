/*
 * Ends a successful command and resumes polling: refreshes filtered tags, sets the loader view,
 * emits the success dialog, then restarts auto-update. _isLoading is left untouched.
 */
package ru.peltera.config.ui.configurator.ble.bs.online_data.reader_ble.presentation.view_model

import ru.peltera.config.R
import ru.peltera.config.ui.configurator.ble.bs.online_data.reader_ble.presentation.state.UiStateBsBle

internal suspend fun BsBleReaderSettingsViewModel.finishSuccessfullyAndRestart() {
    filteredTagsState()
    stateLoaderView(
        state = true,
        messageType = R.string.param_loading
    )
    val result = UiStateBsBle.DialogAfterCommand(R.string.successfully)
    _state.emit(result)
    // Runs only after the dialog emit returns.
    startAutoUpdateAllData()
}
