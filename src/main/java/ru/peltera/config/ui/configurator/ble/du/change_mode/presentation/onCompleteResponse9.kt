package ru.peltera.config.ui.configurator.ble.du.change_mode.presentation

import kotlinx.coroutines.flow.update
import ru.peltera.config.ui.configurator.ble.du.change_mode.presentation.model.state.DuBleChangeModeUiState

/** Переводит экран в состояние загрузки и запрашивает все данные заново. */
private fun DuBleChangeModeViewModel.onCompleteResponse9() {
    // Loading is set before the request, so the screen shows the loader until fresh data arrives.
    _uiState.update {
        DuBleChangeModeUiState.Loading
    }

    sendCommandGetAllData()
}
