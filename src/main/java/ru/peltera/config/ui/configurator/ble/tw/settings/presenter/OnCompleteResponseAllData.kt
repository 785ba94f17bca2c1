/*
 * Parses the sensor's reply to an all-data command with a parser built from the command's suffix,
 * and returns the values read from it.
 */
package ru.peltera.config.ui.configurator.ble.tw.settings.presenter

import ru.peltera.config.model.events.BleCommandEvent
import ru.peltera.config.model.response_ble.tw.BleRespTwAllData
import ru.peltera.config.model.response_ble.tw.BleRespTwGetAllData

/**
 * Получение всех параметров сенсора
 */
class OnCompleteResponseAllData(private val event: BleCommandEvent) {

	suspend operator fun invoke(): BleRespTwAllData {
		val response = BleRespTwGetAllData(event.command.suffix)
		// The response is handled first, and only then is allData returned.
		response.handleResponse(event.command.getResponseString())

		// Возвращаем считанную информацию о сенсоре
		return response.allData
	}
}
