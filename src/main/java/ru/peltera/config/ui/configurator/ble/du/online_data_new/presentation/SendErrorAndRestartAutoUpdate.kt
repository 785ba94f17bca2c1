/*
 * After an error, emits a Success event carrying the R.string.error message, then restarts
 * all-data polling.
 */
package ru.peltera.config.ui.configurator.ble.du.online_data_new.presentation

import ru.peltera.config.R
import ru.peltera.config.ui.configurator.ble.du.online_data_new.presentation.model.udf.DuBleMainUiEvent

/**
 * Обрабатывает ошибку
 */
suspend fun DuBleSensorViewModel.sendErrorAndRestartAutoUpdate() {
    this._uiEvents.send(DuBleMainUiEvent.Success(R.string.error))
    this._uiEvents.send(DuBleMainUiEvent.Success(R.string.error))
    // Polling resumes only after the sends complete, because each send can suspend.
    this.startAutoUpdateAllData()
}
