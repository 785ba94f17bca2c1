/*
 * Picks a branch from _isOpen, which this function only reads, then emits MainScreenContent to
 * _state followed by a FilterSettingState event to _stateEvent.
 */
package ru.peltera.config.ui.configurator.ble.bs.online_data.reader_ble.presentation.view_model

import ru.peltera.config.ui.configurator.ble.bs.online_data.reader_ble.presentation.state.UiStateBsBle

/**
 * Если _isOpen не выставлен, показывает настройки фильтра,
 * иначе скрывает их и возобновляет автообновление данных.
 */
internal suspend fun BsBleReaderSettingsViewModel.toggleFilterSettings() {
    if (!_isOpen.value) {
        // Both branches clear _isOpenSecond, so either toggle direction leaves the second panel
        // closed.
        _isOpenSecond.value = false
        // _tintEventFirst becomes 2 on opening and goes back to 0 on closing.
        _tintEventFirst.value = 2
        _state.emit(UiStateBsBle.MainScreenContent)
        _stateEvent.emit(UiStateBsBle.FilterSettingState(true))
    } else {
        _isOpenSecond.value = false
        _tintEventFirst.value = 0
        _state.emit(UiStateBsBle.MainScreenContent)
        _stateEvent.emit(UiStateBsBle.FilterSettingState(false))
        // Auto-update restarts only when closing, after the close event is emitted.
        startAutoUpdateAllData()
    }
}
