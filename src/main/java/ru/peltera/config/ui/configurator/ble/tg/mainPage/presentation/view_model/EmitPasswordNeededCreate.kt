/*
 * Suspending extension that pushes the create-password dialog state into the view model's _state
 * stream.
 */
package ru.peltera.config.ui.configurator.ble.tg.mainPage.presentation.view_model

import ru.peltera.config.ui.configurator.ble.tg.mainPage.presentation.model.state.UiScreenState

internal suspend fun TgMainPageViewModel.emitPasswordNeededCreate() {
    _state.emit(
        value = UiScreenState.StateDialogPasswordNeededCreate
    )
}
