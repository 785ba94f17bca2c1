/*
 * Adapts a two-argument password callback to a one-argument one: the password state is ignored and
 * only the password reaches onAlreadyEntered.
 */
package ru.peltera.config.ui.configurator.usb.td.settings.presenter

import ru.peltera.config.internal.manager.PasswordManager

class TdUsbSettingsPresenterImplControlPasswordUsbDevice3(
    val onAlreadyEntered: (password: String) -> Unit
) : (PasswordManager.PasswordState, String) -> Unit {
    override fun invoke(state: PasswordManager.PasswordState, password: String) {
        onAlreadyEntered(password)
    }
}
