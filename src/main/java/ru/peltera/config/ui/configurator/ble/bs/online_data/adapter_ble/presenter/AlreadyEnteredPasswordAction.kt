/*
 * Wraps a password callback as a (String) -> Boolean that forwards the password and always returns
 * false.
 */
package ru.peltera.config.ui.configurator.ble.bs.online_data.adapter_ble.presenter

internal class AlreadyEnteredPasswordAction(private val onAlreadyEntered: (password: String) -> Unit)
    : (String) -> Boolean {

    override fun invoke(password: String): Boolean {
        onAlreadyEntered(password)
        return false
    }
}
