package ru.peltera.config.ui.configurator.ble.tdq.online_data.presentation.view_model

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import ru.peltera.config.model.events.BleCommandEvent

internal suspend fun TdQBleSensorViewModel.onResponseUpdate(
    event: BleCommandEvent
) {
    // Parsing runs on Dispatchers.Default; withContext returns to the caller's context before the
    // sensor data is updated.
    val data = withContext(Dispatchers.Default) { fetchTdQAllData(event = event) }
    updateDuBleSensorData(data)
    // Only the first field of the data is changed; the rest keep their values
    currentData = currentData.copy(false)
    startAutoUpdateAllData()
}
