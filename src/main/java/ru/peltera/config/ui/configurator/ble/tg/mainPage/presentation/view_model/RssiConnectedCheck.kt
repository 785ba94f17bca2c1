package ru.peltera.config.ui.configurator.ble.tg.mainPage.presentation.view_model

import ru.peltera.config.ui.configurator.ble.tg.mainPage.presentation.state.state.UiState

/**
 * Возвращает состояние без изменений
 */
private val isDeviceConnected = { currentState: UiState ->
    currentState is UiState.Connected
    currentState
}
