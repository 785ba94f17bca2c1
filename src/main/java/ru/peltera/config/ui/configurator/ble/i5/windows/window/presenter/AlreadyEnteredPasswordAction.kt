/*
 * Passes an already-entered password to its callback and always returns false to the caller.
 */
package ru.peltera.config.ui.configurator.ble.i5.windows.window.presenter

class AlreadyEnteredPasswordAction(
    private val onAlreadyEntered: (String) -> Unit
) : (String) -> Boolean {
    override fun invoke(password: String): Boolean {
        onAlreadyEntered.invoke(password)
        return false
    }
}
