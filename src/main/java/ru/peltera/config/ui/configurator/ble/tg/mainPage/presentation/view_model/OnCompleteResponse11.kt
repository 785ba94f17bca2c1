package ru.peltera.config.ui.configurator.ble.tg.mainPage.presentation.view_model

import ru.peltera.config.R
import ru.peltera.config.ui.configurator.ble.tg.mainPage.presentation.model.state.UiScreenState

/**
 * Скрывает загрузчик и показывает диалоговое окно с сообщением об успехе.
 */
internal suspend fun TgMainPageViewModel.onCompleteResponse11() {
    // Hides the readings-settings loader first; the success dialog is emitted only after this
    // returns.
    stateLoaderView(loader = false, name = R.string.readings_settings)
    _state.emit(UiScreenState.DialogAfterCommand(message = R.string.successfully))
}
