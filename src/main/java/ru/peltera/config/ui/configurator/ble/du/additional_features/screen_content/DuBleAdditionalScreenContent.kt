/*
 * Holds the mutable state of the additional-features screen: password state, current password,
 * loading and sensor-communication flags. It also checks password input.
 */
package ru.peltera.config.ui.configurator.ble.du.additional_features.screen_content

import ru.peltera.config.internal.manager.PasswordManager

class DuBleAdditionalScreenContent() {
    var passwordState: PasswordManager.PasswordState = PasswordManager.PasswordState.NEEDED_CREATE
    var currentPassword: String? = null

    var isLoading = false

    var isCommunicationWithSensor = false


    /**
     * Verifying the password
     */
    fun verifyPassword(): Boolean {
        return true
    }

    /**
     * Проверка пароля на соответствие требованиям
     */
    fun validatePassword(password: String, onValid: (String) -> Unit, onInvalid: () -> Unit) {
        // Accepts one or more digits unless they are all zeros: "1234" and "0012" pass, while
        // "000", "" and "12a" fail.
        val regex = "^(?!0+\$)\\d+\$".toRegex()
        if (password.matches(regex)) {
            onValid(password)
        } else {
            onInvalid()
        }
    }
}
