/*
 * Passes an already known password to the callback and always returns false, unlike
 * ShowPasswordDialogIfNotEntered, which returns true.
 */
package ru.peltera.config.ui.configurator.ble.du.settings.presenter

internal class PasswordAlreadyEnteredHandler(
    private val onAlreadyEntered: (String) -> Unit
) : (String) -> Boolean {
    override operator fun invoke(password: String): Boolean {
        onAlreadyEntered(password)
        return false
    }
}
