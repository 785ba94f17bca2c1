/*
 * Callback that asks the presenter's view to open the enter-password dialog, passing the
 * DEVICE_MENU ordinal as the action id.
 */
package ru.peltera.config.ui.configurator.ble.td_online.td_online_menu.presenter

import ru.peltera.config.internal.manager.PasswordManager

/**
 * Функция обратного вызова, показывающая окно ввода пароля
 */
internal class ShowEnterPasswordDialogLambda(
    private val presenter: TdOnlineBleDeviceMenuPresenterImpl
) : (PasswordManager.PasswordState) -> Unit {

    override fun invoke(
        it: PasswordManager.PasswordState
    ) {
        // Nothing is shown when the view is null, and the password state argument is ignored.
        presenter.view?.showDialogEnterPassword(
            "DIALOG.ENTER_PASSWORD",
            null,
            TdOnlineBleDeviceMenuPresenterImpl.ACTIONS.DEVICE_MENU.ordinal
        )
    }
}
