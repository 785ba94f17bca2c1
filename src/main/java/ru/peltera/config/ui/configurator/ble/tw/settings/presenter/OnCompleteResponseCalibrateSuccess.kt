package ru.peltera.config.ui.configurator.ble.tw.settings.presenter

import ru.peltera.config.R
import ru.peltera.config.model.command_ble.td.BleCmdTDChangeFullAndEmpty
import ru.peltera.config.model.events.BleCommandEvent

/**
 * Пришел ответ об успешном изменении данных для автоматической калибровки, поэтому выполняем следующие действия:
 * 1. Выключаем анимацию процесса выполнения команды
 * 2. Обновляем данные с учётом ответа сенсора
 * 3. Отображаем пустое и полное значение на экране
 * 4. Показываем сообщение об успешном выполнении автоматической калибровки
 */
class OnCompleteResponseCalibrateSuccess(private val presenter: TwBleSettingsPresenterImpl,
                                         private val event: BleCommandEvent) {

	/**
	 * event.command must be a BleCmdTDChangeFullAndEmpty; every cast below throws
	 * ClassCastException otherwise, and the first throws after progressState is already false.
	 */
	suspend operator fun invoke() {
		// Ставим признак того, что получен ответ от сенсора
		presenter.setProgressState(false)

		// Запоминаем то, что удалось поменять
		presenter.screenContent.updateByAutoCalibrateResponse(
				(event.command as BleCmdTDChangeFullAndEmpty).empty,
				(event.command as BleCmdTDChangeFullAndEmpty).full)

		// Отображаем скорректированное пустое и полное значение
		presenter.view?.setEmptyValue( (event.command as BleCmdTDChangeFullAndEmpty).empty)
		presenter.view?.setFullValue((event.command as BleCmdTDChangeFullAndEmpty).full)

		// Сообщаем о том, что обновление данных прошло успешно
		presenter.view?.showSnackBar(R.string.value_calibrate_successfully, null)
		// Auto-update restarts only after screenContent and the view both hold the new empty and
		// full values.
		presenter.startAutoUpdateOptionalData()
	}
}
