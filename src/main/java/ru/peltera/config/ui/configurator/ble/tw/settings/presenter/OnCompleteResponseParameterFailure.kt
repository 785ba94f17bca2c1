package ru.peltera.config.ui.configurator.ble.tw.settings.presenter

import ru.peltera.config.R

/**
 * Пришел ответ об неудачном изменении данных, поэтому выполняем следующие действия:
 * 1. Выключаем анимацию ожидания получения команды
 * 2. Показываем сообщение об неудачном изменений параметра
 *
 */
class OnCompleteResponseParameterFailure(private val presenter: TwBleSettingsPresenterImpl) {

	// Пришло сообщение от сенсора о не успешном изменении одного из параметров настройки
	suspend operator fun invoke() {
		// Ставим признак того, что получен ответ от сенсора
		presenter.setProgressState(false)

		// No parameter is written to screenContent, so the screen keeps the values it had before
		// the failed change.
		presenter.view?.showSnackBar(R.string.parameter_change_failure, null)
		presenter.startAutoUpdateOptionalData()
	}
}
