/*
 * For each RSSI event, this publishes the stored password to statusResponsePassword and pushes the
 * new signal strength into the screen content. It then calls updateState with a no-op check and an
 * identity reducer.
 */
package ru.peltera.config.ui.configurator.ble.tg.mainPage.presentation.view_model

import ru.peltera.config.model.events.BleRssiEvent
import ru.peltera.config.ui.configurator.ble.tg.mainPage.presentation.state.state.UiState

internal suspend fun TgMainPageViewModel.onRssiValueChange(event: BleRssiEvent) {
        val password = passwordManager.getPassword()
        statusResponsePassword.value = password

        screenContent.updateRssiValue(event.rssi)
        // Текущее состояние остаётся без изменений
        updateState(
            { _: UiState -> },
            { currentState: UiState -> currentState }
        )
}
