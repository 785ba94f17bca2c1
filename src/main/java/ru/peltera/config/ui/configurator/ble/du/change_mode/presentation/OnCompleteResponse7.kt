/*
 * Takes a completed all-data response, parses it off the caller's dispatcher, pushes it to the
 * view model, then restarts automatic updating.
 */
package ru.peltera.config.ui.configurator.ble.du.change_mode.presentation

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import ru.peltera.config.model.events.BleCommandEvent

internal suspend fun applyDuAllData(model: DuBleChangeModeViewModel, event: BleCommandEvent) {
    // Suspends until parsing on Dispatchers.Default finishes.
    val allData = withContext(Dispatchers.Default) {
        fetchDuAllData(event)
    }
    model.updateDuBleSensorData(allData)
    // Сбрасывается только первый параметр, остальные остаются прежними
    model.currentData = model.currentData.copy(false)
    // Restarted only after the new data and state are stored.
    model.startAutoUpdateAllData()
}
