package ru.peltera.config.ui.configurator.ble.tg.mainPage.presentation.view_model

import ru.peltera.config.R
import ru.peltera.config.ui.configurator.ble.tg.mainPage.presentation.model.state.UiScreenState

/**
 * Скрывает загрузчик и показывает диалоговое окно с сообщением об ошибке.
 */
internal suspend fun TgMainPageViewModel.onCompleteResponse16() {
    // The loader must go off before the error dialog; emitting first would reverse the order.
    stateLoaderView(loader = false, name = R.string.readings_settings)
    _state.emit(UiScreenState.DialogAfterCommand(message = R.string.error))
}
