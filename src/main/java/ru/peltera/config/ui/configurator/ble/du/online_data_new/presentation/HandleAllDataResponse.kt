/*
 * Handles a full-data BLE response by pausing periodic polling, parsing the reply off the main
 * thread, and applying the result to screen content, UI state and sensor data. It then resumes
 * polling, so the stop and start calls bracket all of this work.
 */
package ru.peltera.config.ui.configurator.ble.du.online_data_new.presentation

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import ru.peltera.config.model.events.BleCommandEvent
import ru.peltera.config.model.response_ble.du.BleRespDUGetAllData

/**
 * Обрабатывает ответ на запрос о получении данных
 */
suspend fun DuBleSensorViewModel.handleAllDataResponse(event: BleCommandEvent) {
    this.stopAutoUpdateAllData()
    // Parsing runs on the Default dispatcher, and only the parsed allData comes back to the
    // caller's context.
    val allData = withContext(Dispatchers.Default) {
        val result = BleRespDUGetAllData(event.command.suffix).apply {
            this.handleResponse(event.command.getResponseString())
        }
        result.allData
    }

    // Подтверждаем, что устройство подключено
    screenContent.deviceIsConnected()

    // Устанавливаем полученные данные
    screenContent.updateByAllDataResponse(allData)
    // The mutated screenContent is handed to the current UI state value; the state object itself
    // is not replaced.
    this._screenUiState.value.setScreenContent(screenContent)

    // Сбрасываем флаг обновления
    currentData = currentData.copy(isAutoUpdate = false)

    // Обновляем данные датчика
    updateDuBleSensorData(allData)

    // Polling restarts only after sensor data has been updated.
    this.startAutoUpdateAllData()
}
