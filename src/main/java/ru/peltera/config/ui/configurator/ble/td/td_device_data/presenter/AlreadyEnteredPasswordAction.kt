/*
 * Wraps a callback as a password check that reports the given password to the callback and then
 * always answers false.
 */
package ru.peltera.config.ui.configurator.ble.td.td_device_data.presenter

internal class AlreadyEnteredPasswordAction(
    private val onAlreadyEntered: (String) -> Unit
) : (String) -> Boolean {

    override fun invoke(password: String): Boolean {
        onAlreadyEntered.invoke(password)
        return false
    }

}
