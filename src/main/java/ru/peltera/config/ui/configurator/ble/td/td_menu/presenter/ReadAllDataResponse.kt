package ru.peltera.config.ui.configurator.ble.td.td_menu.presenter

import ru.peltera.config.model.events.BleCommandEvent
import ru.peltera.config.model.response_ble.td.BleRespTdGetAllData
import ru.peltera.config.model.response_ble.td.BleTdAllDataModel

/** Размещает собой функции для обработки полученного ответа на cmd::GET_ALL_DATA */


/** Парсинг данных из ответа прибора */
internal fun parseAllDataResponse(event: BleCommandEvent): BleTdAllDataModel =
        BleRespTdGetAllData(event.command.suffix).apply { handleResponse(event.command.getResponseString()) }.allData
