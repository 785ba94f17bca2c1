/*
 * Emits a DialogAfterCommand screen state with the incorrect_value string resource, which gives
 * the same result as the create and delete variants.
 */
package ru.peltera.config.ui.configurator.ble.tg.mainPage.presentation.view_model

import ru.peltera.config.R
import ru.peltera.config.ui.configurator.ble.tg.mainPage.presentation.model.state.UiScreenState

internal suspend fun TgMainPageViewModel.showIncorrectValueAfterEnter() {
        _state.emit(
            UiScreenState.DialogAfterCommand(R.string.incorrect_value))
}
