package ru.peltera.config.ui.configurator.ble.tw.settings.presenter

import ru.peltera.config.R
import ru.peltera.config.model.command_ble.td.BleCmdTDChangeWmValue
import ru.peltera.config.model.events.BleCommandEvent

/**
 * Пришел ответ об изменении значения WM, поэтому выполняем следующие действия:
 * 1. Выключаем анимацию ожидания ответа на команду
 * 2. Обновляем данные с учётом ответа сенсора
 * 3. Обновляем параметры на экране
 * 4. Показываем сообщение о том, что значение изменено успешно
 */
class OnCompleteResponseWmValue(private val presenter: TwBleSettingsPresenterImpl,
                                private val event: BleCommandEvent) {

	suspend operator fun invoke() {
		// Ставим признак того, что получен ответ от сенсора
		presenter.setProgressState(false)

		// event.command must be a BleCmdTDChangeWmValue or the cast throws ClassCastException.
		// screenContent is updated before the view reads it on the next line.
		presenter.screenContent.updateByWmValueChangeResponse((event.command as BleCmdTDChangeWmValue).wmValue)
		presenter.view?.updateParamsAfterChangeWmValueResponse(presenter.screenContent)
		presenter.view?.showSnackBar(R.string.parameter_change_successfully, null)
		// Restarted last, after the new WM value is on screen.
		presenter.startAutoUpdateOptionalData()
	}
}
