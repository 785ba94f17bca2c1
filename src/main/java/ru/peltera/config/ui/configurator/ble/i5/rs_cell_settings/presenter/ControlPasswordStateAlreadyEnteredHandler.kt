/*
 * Function object for the case where a password is already entered: it ignores the password state
 * and passes only the password to the callback given at construction.
 */
package ru.peltera.config.ui.configurator.ble.i5.rs_cell_settings.presenter

import ru.peltera.config.internal.manager.PasswordManager.PasswordState

/**
 * Функция для обработки случая наличия введенного пароля
 * */
class ControlPasswordStateAlreadyEnteredHandler(
    private val onAlreadyEntered: (String) -> Unit
) : (PasswordState, String) -> Unit {

    override fun invoke(pawwordState: PasswordState, password: String) {
        onAlreadyEntered.invoke(password)
    }
}
