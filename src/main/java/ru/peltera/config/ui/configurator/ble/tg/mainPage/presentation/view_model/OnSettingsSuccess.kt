/*
 * Hides the loader, keeping the readings-settings label, and then shows a success dialog after a
 * settings command succeeds.
 */
package ru.peltera.config.ui.configurator.ble.tg.mainPage.presentation.view_model

import ru.peltera.config.R
import ru.peltera.config.ui.configurator.ble.tg.mainPage.presentation.model.state.UiScreenState

internal suspend fun TgMainPageViewModel.onSettingsSuccess() {
    stateLoaderView(false, R.string.readings_settings)
    _state.emit(UiScreenState.DialogAfterCommand(R.string.successfully))
}
