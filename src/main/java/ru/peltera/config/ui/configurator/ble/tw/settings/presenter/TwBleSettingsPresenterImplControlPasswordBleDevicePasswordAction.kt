/*
 * Action for when a password is already known: it passes the password to the callback and returns
 * false.
 */
package ru.peltera.config.ui.configurator.ble.tw.settings.presenter

internal class TwBleSettingsPresenterImplControlPasswordBleDevicePasswordAction(
    private val onAlreadyEntered: (String) -> Unit
) : (String) -> Boolean {
    override fun invoke(password: String): Boolean {
        onAlreadyEntered.invoke(password)
        return false
    }
}
