/*
 * Handles the module's reply to an enter-password command, following the same steps as the
 * create-password reply but with its own message.
 */
package ru.peltera.config.ui.configurator.ble.td_online.td_online_menu.presenter

import ru.peltera.config.R
import ru.peltera.config.model.command_ble.BleCmdEnterPassword
import ru.peltera.config.model.events.BleCommandEvent

/**
 *  Выполняется обработка ответа модуля на команду ввода пароля.
 *
 *  @param presenter Презентер меню устройства.
 */
internal suspend fun enterPasswordSuccess(
    presenter: TdOnlineBleDeviceMenuPresenterImpl,
    event: BleCommandEvent
) {
    presenter.setProgressState(false)
    presenter.passwordManager.changePassword((event.command as BleCmdEnterPassword).password)
    presenter.passwordManager.changePasswordState(true)
    presenter.view?.showSnackBar(R.string.password_is_enter, null)
    // The action id comes from the command that was sent, and the cast throws ClassCastException
    // for any other command type.
    presenter.handleActionAfterPasswordEnter((event.command as BleCmdEnterPassword).actionId)
}
