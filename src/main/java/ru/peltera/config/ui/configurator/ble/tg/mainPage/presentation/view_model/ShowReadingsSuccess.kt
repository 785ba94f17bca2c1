/*
 * Hides the loader, keeping its readings-settings text, then emits a success dialog to the screen
 * state.
 */
package ru.peltera.config.ui.configurator.ble.tg.mainPage.presentation.view_model

import ru.peltera.config.R
import ru.peltera.config.ui.configurator.ble.tg.mainPage.presentation.model.state.UiScreenState

private suspend fun TgMainPageViewModel.showReadingsSuccess() {
    stateLoaderView(false, R.string.readings_settings)
    _state.emit(UiScreenState.DialogAfterCommand(R.string.successfully))
}
