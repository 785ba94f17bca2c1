package ru.peltera.config.ui.configurator.ble.tw.settings.presenter

import ru.peltera.config.model.events.BleCommandEvent
import ru.peltera.config.model.response_ble.tw.BleRespTwAllData
import ru.peltera.config.model.response_ble.tw.BleRespTwGetAllData

/**
 * Разбирает ответ BleRespTwAllData и возвращает его
 * @param event телеметрия связи по BLE с данными
 */
internal fun parseAllData(event: BleCommandEvent): BleRespTwAllData? = BleRespTwGetAllData(event.command.suffix)
        .apply { handleResponse(event.command.getResponseString()) }.allData
