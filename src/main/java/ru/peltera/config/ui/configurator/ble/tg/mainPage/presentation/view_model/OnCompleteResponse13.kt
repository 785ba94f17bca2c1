package ru.peltera.config.ui.configurator.ble.tg.mainPage.presentation.view_model

import ru.peltera.config.R
import ru.peltera.config.ui.configurator.ble.tg.mainPage.presentation.model.state.UiScreenState

/**
 * Скрывает загрузчик и показывает диалоговое окно с сообщением об успехе.
 */
internal suspend fun TgMainPageViewModel.onCompleteResponse13() {
    // Same loader name as the other handlers; only the dialog message differs, here a success.
    stateLoaderView(loader = false, name = R.string.readings_settings)
    _state.emit(UiScreenState.DialogAfterCommand(message = R.string.successfully))
}
