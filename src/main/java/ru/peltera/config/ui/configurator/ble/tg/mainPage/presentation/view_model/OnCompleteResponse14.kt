package ru.peltera.config.ui.configurator.ble.tg.mainPage.presentation.view_model

import ru.peltera.config.R
import ru.peltera.config.ui.configurator.ble.tg.mainPage.presentation.model.state.UiScreenState

/**
 * Скрывает загрузчик и показывает диалоговое окно с сообщением об ошибке.
 */
internal suspend fun TgMainPageViewModel.onCompleteResponse14() {
    // Hides the loader before emitting, so the error dialog follows a loader-off state update.
    stateLoaderView(loader = false, name = R.string.readings_settings)
    _state.emit(UiScreenState.DialogAfterCommand(message = R.string.error))
}
