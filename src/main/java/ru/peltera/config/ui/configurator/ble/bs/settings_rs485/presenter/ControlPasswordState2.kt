/*
 * Callback for a password state that runs the optional onNeededEnter hook first and then prompts
 * for a password.
 */
package ru.peltera.config.ui.configurator.ble.bs.settings_rs485.presenter

import ru.peltera.config.internal.manager.PasswordManager

internal class ControlPasswordState2(
    private val onNeededEnter: (() -> Unit)?,
    private val presenter: BsBleSettingsRs485PresenterImpl,
    private val actionId: Int
) : (PasswordManager.PasswordState) -> Unit {
    override fun invoke(state: PasswordManager.PasswordState) {
        onNeededEnter?.invoke()
        // The dialog request carries actionId, and the call is skipped when no view is attached.
        presenter.view?.showDialogEnterPassword("DIALOG.ENTER_PASSWORD", null, actionId)
    }
}
