/*
 * Reports a failed command as an error dialog on the callback's response flow, then restarts
 * auto-update on the view model passed in.
 */
package ru.peltera.config.ui.configurator.ble.bs.online_data.reader_ble.presentation.view_model

import ru.peltera.config.R
import ru.peltera.config.ui.configurator.ble.tg.mainPage.presentation.view_model.RepoExampleResponse

suspend fun BsBleReaderSettingsViewModel.BleServiceCommandCallback.showErrorAndRestartUpdate(model: BsBleReaderSettingsViewModel) {
    _deviceResponses.emit(RepoExampleResponse.DialogAfterCommand(R.string.error))
    model.startAutoUpdateAllData()
}
