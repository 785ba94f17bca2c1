/*
 * Two-argument password callback that ignores the state argument and passes only the password
 * string to onAlreadyEntered, unchanged.
 */
package ru.peltera.config.ui.configurator.ble.bs.settings_rs485.presenter

import ru.peltera.config.internal.manager.PasswordManager

internal class ControlPasswordState3(
    private val onAlreadyEntered: (String) -> Unit
) :
    (PasswordManager.PasswordState, String) -> Unit {

    override fun invoke(state: PasswordManager.PasswordState, password: String) {
        onAlreadyEntered.invoke(password)
    }
}
