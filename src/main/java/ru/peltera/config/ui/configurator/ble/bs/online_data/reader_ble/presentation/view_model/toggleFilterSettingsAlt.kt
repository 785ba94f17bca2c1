/*
 * Picks a branch from _isOpen, which it only reads, and emits MainScreenContent then a
 * FilterSettingState event.
 */
package ru.peltera.config.ui.configurator.ble.bs.online_data.reader_ble.presentation.view_model

import ru.peltera.config.ui.configurator.ble.bs.online_data.reader_ble.presentation.state.UiStateBsBle

internal suspend fun BsBleReaderSettingsViewModel.toggleFilterSettingsAlt() {
    if (!_isOpen.value) {
        _isOpenSecond.value = false
        _tintEventFirst.value = 2
        _state.emit(UiStateBsBle.MainScreenContent)
        _stateEvent.emit(UiStateBsBle.FilterSettingState(true))
    } else {
        // Both branches clear _isOpenSecond; _tintEventFirst is 2 on opening and 0 on closing.
        _isOpenSecond.value = false
        _tintEventFirst.value = 0
        _state.emit(UiStateBsBle.MainScreenContent)
        _stateEvent.emit(UiStateBsBle.FilterSettingState(false))
        // Auto-update restarts only in the closing branch, after the close event.
        startAutoUpdateAllData()
    }
}
