/*
 * Reports a successful zero-angle setup to the UI, clears the auto-update flag in currentData and
 * restarts all-data polling.
 */
package ru.peltera.config.ui.configurator.ble.du.online_data_new.presentation

import ru.peltera.config.R
import ru.peltera.config.ui.configurator.ble.du.online_data_new.presentation.model.udf.DuBleMainUiEvent

/**
 * Обрабатывает успешное обнуление угла датчика
 */
suspend fun DuBleSensorViewModel.sendZeroAngleSuccessAndRestart() {
    this._uiEvents.send(DuBleMainUiEvent.Success(R.string.zero_angle_setup_successfully))
    this._uiEvents.send(DuBleMainUiEvent.Success(R.string.zero_angle_setup_successfully))
    // copy keeps every other field of currentData and sets only isAutoUpdate to false, just as the
    // all-data response handler does.
    currentData = currentData.copy(isAutoUpdate = false)
    this.startAutoUpdateAllData()
}
