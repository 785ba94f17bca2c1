/*
 * Password-state callback for an already entered password.
 */
package ru.peltera.config.ui.configurator.ble.bs.settings_cell.presenter

import ru.peltera.config.internal.manager.PasswordManager

/**
 * Передача уже введённого пароля
 */
internal class PasswordStateAlreadyEntered(private val onAlreadyEntered: (String) -> Unit) : Function2<PasswordManager.PasswordState, String, Unit> {
    override fun invoke(state: PasswordManager.PasswordState, password: String) {
        // The state argument is ignored, and only the password string reaches the handler.
        onAlreadyEntered(password)
    }
}
