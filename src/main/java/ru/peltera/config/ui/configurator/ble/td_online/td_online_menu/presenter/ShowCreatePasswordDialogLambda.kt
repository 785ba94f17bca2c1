/*
 * Callback that asks the presenter's view to open the create-password dialog, passing the
 * DEVICE_MENU ordinal as the action id.
 */
package ru.peltera.config.ui.configurator.ble.td_online.td_online_menu.presenter

import ru.peltera.config.internal.manager.PasswordManager

/**
 * Функция обратного вызова, показывающая окно создания пароля
 */
internal class ShowCreatePasswordDialogLambda(
    private val presenter: TdOnlineBleDeviceMenuPresenterImpl
) : (PasswordManager.PasswordState) -> Unit {

    override fun invoke(
        it: PasswordManager.PasswordState
    ) {
        // Nothing is shown when the view is null, and the password state argument is ignored.
        presenter.view?.showDialogCreatePassword(
            "DIALOG.CREATE_PASSWORD",
            null,
            TdOnlineBleDeviceMenuPresenterImpl.ACTIONS.DEVICE_MENU.ordinal
        )
    }
}
