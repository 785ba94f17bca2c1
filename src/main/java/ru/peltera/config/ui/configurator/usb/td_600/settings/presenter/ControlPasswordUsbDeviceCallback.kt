package ru.peltera.config.ui.configurator.usb.td_600.settings.presenter

import ru.peltera.config.internal.manager.PasswordManager

/**
 * Callback for a password that has already been entered
 */
internal class ControlPasswordUsbDeviceCallback(
    private val onAlreadyEntered: (String) -> Unit
) : (PasswordManager.PasswordState, String) -> Unit {

    /**
     * The state argument is ignored; only the password is passed on to onAlreadyEntered.
     */
    override fun invoke(state: PasswordManager.PasswordState, password: String) {
        onAlreadyEntered(password)
    }

}
