/*
 * Handles the module's reply to a create-password command: it hides progress, stores the new
 * password and marks it set, tells the user, then continues with the action id the command
 * carried.
 */
package ru.peltera.config.ui.configurator.ble.td_online.td_online_menu.presenter

import ru.peltera.config.R
import ru.peltera.config.model.command_ble.BleCmdCreatePassword
import ru.peltera.config.model.events.BleCommandEvent

/**
 *  Выполняется обработка ответа модуля на создание пароля.
 *
 *  @param presenter Презентер меню устройства.
 */
internal suspend fun createPasswordSuccess(
    presenter: TdOnlineBleDeviceMenuPresenterImpl,
    event: BleCommandEvent
) {
    presenter.setProgressState(false)
    // The cast throws ClassCastException if the event holds any other command type.
    presenter.passwordManager.changePassword((event.command as BleCmdCreatePassword).password)
    presenter.passwordManager.changePasswordState(true)
    presenter.view?.showSnackBar(R.string.password_install_successfully, null)
    presenter.handleActionAfterPasswordEnter((event.command as BleCmdCreatePassword).actionId)
}
