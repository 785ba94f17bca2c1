package ru.peltera.config.ui.configurator.ble.td_online.td_online_settings.presenter

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

import ru.peltera.config.model.events.BleCommandEvent
import ru.peltera.config.model.response_ble.td_online.BleRespTdOnlineGetAllData

/**
 * Parsing suspends this call and then resumes on the caller's context. screenContent must be
 * filled before the view reads it, and polling starts only after progress is cleared.
 */
internal suspend fun TdOnlineBleSettingsPresenterImpl.onCompleteResponseUpdate(event: BleCommandEvent) {
    // Разбор ответа выполняется вне главного потока
    val result = withContext(Dispatchers.Default) {
        val respData = BleRespTdOnlineGetAllData(event.command.suffix)
        respData.handleResponse(event.command.getResponseString())
        respData.allData
    }
    // Конфигурируем screenContent данными с устройства
    screenContent.updateByAllDataResponse(result)
    // Сбрасываем состояние обмена с датчиком
    setCommunicatedWithSensorState(false)
    // Заносим значение счетчика в сервис датчика
    sensorService?.updateCntValue(result.cnt)
    // Обновляем параметры на экране
    view?.updateParamsAfterAllDataResponse(screenContent)
    // Устанавливаем состояние того, что загрузка данных окончена
    setProgressState(false)
    // запускаем цикл опроса данных
    startAutoUpdateOptionalData()
}
