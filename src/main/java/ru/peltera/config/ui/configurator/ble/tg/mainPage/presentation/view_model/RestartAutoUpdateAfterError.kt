/*
 * Emits an error dialog response, then restarts automatic data updates on the given view model.
 */
package ru.peltera.config.ui.configurator.ble.tg.mainPage.presentation.view_model

import ru.peltera.config.R

private suspend fun TgMainPageViewModel.BleServiceCommandCallback.restartAutoUpdateAfterError(viewModel: TgMainPageViewModel) {
    _deviceResponses.emit(RepoExampleResponse.DialogAfterCommand(R.string.error))
    viewModel.startAutoUpdateAllData()
}
