/*
 * Password-state callback that asks for a password by opening the enter-password dialog tagged
 * with the caller's action id.
 */
package ru.peltera.config.ui.configurator.ble.bs.settings_cell.presenter

import ru.peltera.config.internal.manager.PasswordManager

/**
 * Показ диалога ввода пароля
 */
internal class PasswordStateEnterDialog(
    private val onNeededEnter: (() -> Unit)?,
    private val presenter: BsBleCellSettingsPresenterImpl,
    private val actionId: Int
) : Function1<PasswordManager.PasswordState, Unit> {
    override fun invoke(it: PasswordManager.PasswordState) {
        // The optional hook runs before the dialog, and the dialog call is skipped when no view is
        // attached.
        onNeededEnter?.invoke()
        presenter.view?.showDialogEnterPassword("DIALOG.ENTER_PASSWORD", null, actionId)
    }
}
