/*
 * Holds the settings screen's mutable UI state and checks entered passwords, reporting the outcome
 * through one of two callbacks.
 */
package ru.peltera.config.ui.configurator.ble.tdq.settings.screen_content

import ru.peltera.config.internal.manager.PasswordManager

class TdQBleSettingsScreenContent {
    var isCommunicationWithSensor = false
    var isLoading = false
    var passwordState = PasswordManager.PasswordState.NEEDED_CREATE
    var currentPassword: String? = null

    // Accepts digits only, rejecting a password made up entirely of zeros
    fun validatePassword(passwordData: String, onDataCorrect: (String) -> Unit, onDataNotCorrect: () -> Unit) {
        // For example, "0012" matches, while "000" and "12a" fail; an empty string also fails
        // because at least one digit is required.
        val regex = "^(?!0+\$)\\d+\$".toRegex()
        if (regex.matches(passwordData))
            onDataCorrect(passwordData)
        else
            onDataNotCorrect()
    }
}
