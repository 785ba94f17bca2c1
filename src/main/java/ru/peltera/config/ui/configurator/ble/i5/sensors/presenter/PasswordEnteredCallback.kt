/*
 * Turns a String consumer into a (String) -> Boolean function that forwards the password and then
 * returns false.
 */
package ru.peltera.config.ui.configurator.ble.i5.sensors.presenter

/**
 * Вызов действия с уже введённым паролем
 */
internal class PasswordEnteredCallback(
    private val onAlreadyEntered: (String) -> Unit,
) : (String) -> Boolean {

    override fun invoke(password: String): Boolean {
        onAlreadyEntered(password)
        // The result is false no matter what the consumer did.
        return false
    }

}
