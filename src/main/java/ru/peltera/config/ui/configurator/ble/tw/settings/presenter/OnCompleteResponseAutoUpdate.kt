package ru.peltera.config.ui.configurator.ble.tw.settings.presenter

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import ru.peltera.config.model.events.BleCommandEvent

/**
 * Пришел ответ об автоматическом обновлении большой части данных, поэтому выполняем следующие действия:
 * 1. Разбираем ответ сенсора в фоновом потоке
 * 2. Обновляем данные с учётом ответа сенсора
 * 3. Устанавливаем метку того, что закончили обмен с сенсором
 * 4. Обновляем значение счётчика в сервисе и на экране
 */
class OnCompleteResponseAutoUpdate(private val presenter: TwBleSettingsPresenterImpl,
								   private val event: BleCommandEvent) {

	suspend operator fun invoke() {
		// Разбираем ответ сенсора в фоновом потоке
		val allData = withContext(Dispatchers.Default) {
			// withContext returns the parsed data to the caller's dispatcher, so the presenter and
			// view below are touched there, not on Default.
			OnCompleteResponseAllData(event = event).invoke()
		}

		// Запоминаем данные
		presenter.screenContent.updateBySettingsAutoUpdateResponse(allData)

		// Сбрасываем признак того, что производился обмен данными с сенсором
		presenter.setCommunicatedWithSensorState(false)

		// Обновляем значение счётчика
		presenter.sensorService?.updateCntValue(allData.cnt)
		// A null sensorService or view is skipped independently; cnt still reaches the other.
		presenter.view?.setCntValue(allData.cnt)
		presenter.startAutoUpdateOptionalData()
	}
}
