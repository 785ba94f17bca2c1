package ru.peltera.config.ui.configurator.ble.tw.settings.presenter

import ru.peltera.config.R
import ru.peltera.config.model.command_ble.BleCmdEnterPassword
import ru.peltera.config.model.events.BleCommandEvent

/**
 * Пришел ответ о пароле, поэтому выполняем следующие действия:
 * 1. Выключаем анимацию ожидания ответа на команду
 * 2. Сохраняем введенный пароль в памяти телефона
 * 3. Ставим признак, что пароль введен
 * 4. Показываем сообщение о успешном вводе пароля
 * 5. Если осталось отложенное действие, то предлагаем выполнить его по нажатию на кнопку
 */
class OnCompleteResponsePassword(private val presenter: TwBleSettingsPresenterImpl,
                                 private val event: BleCommandEvent) {

	suspend operator fun invoke() {
		presenter.setProgressState(false)
		// The cast throws ClassCastException unless event.command is a BleCmdEnterPassword;
		// progressState is already false by then.
		presenter.passwordManager.changePassword((event.command as BleCmdEnterPassword).password)
		presenter.passwordManager.changePasswordState(true)
		presenter.view?.showSnackBar(R.string.password_is_enter, null)

		val id = (event.command as BleCmdEnterPassword).actionId

		// Если есть отложенное действие, предлагаем подтвердить его
		id?.let {
			// Shown only when actionId is non-null, meaning an action is waiting.
			presenter.showDialogConfirmAction(null, actionId = id)
		}
		// Runs whether or not a dialog was offered.
		presenter.startAutoUpdateOptionalData()
	}
}
