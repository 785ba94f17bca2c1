/*
 * Parses an all-data command response: builds a parser from the command's suffix, gives it the
 * response text, and returns the parsed data.
 */
package ru.peltera.config.ui.configurator.ble.du.change_mode.presentation

import ru.peltera.config.model.events.BleCommandEvent
import ru.peltera.config.model.response_ble.du.BleDUAllData
import ru.peltera.config.model.response_ble.du.BleRespDUGetAllData

/**
 * Разбирает ответ команды получения всех данных DU.
 */
internal fun fetchDuAllData(event: BleCommandEvent): BleDUAllData {
    val duRespGetAllData = BleRespDUGetAllData(event.command.suffix)
    duRespGetAllData.handleResponse(event.command.getResponseString())
    // Read after handleResponse has received the response text.
    return duRespGetAllData.allData
}
