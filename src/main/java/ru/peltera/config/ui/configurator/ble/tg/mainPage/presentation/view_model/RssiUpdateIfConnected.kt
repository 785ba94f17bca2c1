package ru.peltera.config.ui.configurator.ble.tg.mainPage.presentation.view_model

import ru.peltera.config.ui.configurator.ble.tg.mainPage.presentation.state.state.UiState

/**
 * Действие по умолчанию для подключённого состояния: ничего не меняет
 */
private fun updateRssiIfConnected(state: UiState) {
    state is UiState.Connected
}
