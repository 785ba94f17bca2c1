package ru.peltera.config.ui.configurator.ble.tw.settings.presenter

import ru.peltera.config.R

/**
 * Пришел ответ о неуспешном изменении данных для автоматической калибровки, поэтому выполняем следующие действия:
 * 1. Выключаем анимацию процесса выполнения команды
 * 2. Показываем сообщение о неуспешном выполнении автоматической калибровки
 */
class OnCompleteResponseCalibrateFailure2(private val presenter: TwBleSettingsPresenterImpl) {

	suspend operator fun invoke() {
		// Ставим признак того, что получен ответ от сенсора
		presenter.setProgressState(false)

		// В результате каких-то проблем данные не были изменены
		presenter.view?.showSnackBar(R.string.value_calibrate_failure, null)
		// Auto-update restarts even though calibration failed; screen values are left as they were
		// because the sensor changed nothing.
		presenter.startAutoUpdateOptionalData()
	}
}
