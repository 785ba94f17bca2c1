/*
 * Follows the same steps as the non-retry failure handler: hides the loader with the
 * readings-settings label, then shows an error dialog.
 */
package ru.peltera.config.ui.configurator.ble.tg.mainPage.presentation.view_model

import ru.peltera.config.R
import ru.peltera.config.ui.configurator.ble.tg.mainPage.presentation.model.state.UiScreenState

internal suspend fun TgMainPageViewModel.onSettingsFailureRetry() {
    stateLoaderView(false, R.string.readings_settings)
    _state.emit(UiScreenState.DialogAfterCommand(R.string.error))
}
