/*
 * Pushes StateDialogPasswordNeededEnter into _state, the same dialog state that
 * emitPasswordNeededEnter sends, suspending while it emits.
 */
package ru.peltera.config.ui.configurator.ble.tg.mainPage.presentation.view_model

import ru.peltera.config.ui.configurator.ble.tg.mainPage.presentation.model.state.UiScreenState

internal suspend fun TgMainPageViewModel.emitSignalPowerPasswordNeededEnter() {
    _state.emit(
        value = UiScreenState.StateDialogPasswordNeededEnter
    )
}
