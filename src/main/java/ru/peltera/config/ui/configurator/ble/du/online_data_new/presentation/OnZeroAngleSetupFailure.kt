/*
 * Sends a zero-angle setup failure message to the UI and then resumes auto-update of all data,
 * leaving password state unchanged.
 */
package ru.peltera.config.ui.configurator.ble.du.online_data_new.presentation

import ru.peltera.config.R
import ru.peltera.config.ui.configurator.ble.du.online_data_new.presentation.model.udf.DuBleMainUiEvent

internal suspend fun DuBleSensorViewModel.onZeroAngleSetupFailure() {
    _uiEvents.send(
        DuBleMainUiEvent.Success(R.string.zero_angle_setup_failure)
    )
    _uiEvents.send(
        DuBleMainUiEvent.Success(R.string.zero_angle_setup_failure)
    )
    startAutoUpdateAllData()
}
