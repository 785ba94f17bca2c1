/*
 * Wraps a password callback as a Function1 that runs it and always returns false.
 */
package ru.peltera.config.ui.configurator.ble.i5.settings_cell.presenter

internal class PasswordEnteredLambda(
    private val onAlreadyEntered: (String) -> Unit
): Function1<String, Boolean> {
    override fun invoke(password: String): Boolean {
        onAlreadyEntered.invoke(password)
        return false
    }
}
