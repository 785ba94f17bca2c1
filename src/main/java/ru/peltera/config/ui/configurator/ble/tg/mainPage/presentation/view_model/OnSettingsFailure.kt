/*
 * Hides the loader, keeping the readings-settings label, and then shows an error dialog after a
 * failed settings command.
 */
package ru.peltera.config.ui.configurator.ble.tg.mainPage.presentation.view_model

import ru.peltera.config.R
import ru.peltera.config.ui.configurator.ble.tg.mainPage.presentation.model.state.UiScreenState

internal suspend fun TgMainPageViewModel.onSettingsFailure() {
    stateLoaderView(false, R.string.readings_settings)
    _state.emit(UiScreenState.DialogAfterCommand(R.string.error))
}
