/*
 * Ends a successful reader command: clears _isLoading, sets the loader view, refreshes filtered
 * tags, then emits the success dialog state.
 */
package ru.peltera.config.ui.configurator.ble.bs.online_data.reader_ble.presentation.view_model

import ru.peltera.config.R
import ru.peltera.config.ui.configurator.ble.bs.online_data.reader_ble.presentation.state.UiStateBsBle

internal suspend fun BsBleReaderSettingsViewModel.finishCommandSuccessfully() {
    _isLoading.value = false
    stateLoaderView(
        state = true,
        messageType = R.string.param_loading
    )
    filteredTagsState()
    val result = UiStateBsBle.DialogAfterCommand(R.string.successfully)
    // Emitted last, after the tag state is refreshed.
    _state.emit(result)
}
