/*
 * Holds the TL settings screen state that the view applies when content is attached, and checks
 * password text before callbacks run.
 */
package ru.peltera.config.ui.configurator.ble.tl.settings.screen_content

import ru.peltera.config.internal.manager.PasswordManager

class TLSettingsScreenContent {

    var isLoading : Boolean = false
    var isCommunicationWithSensor : Boolean = false
    @JvmField
    var currentPassword: String? = null

    fun setCurrentPassword(value: String?) {
        currentPassword = value
    }
    var passwordState : PasswordManager.PasswordState = PasswordManager.PasswordState.NEEDED_CREATE

    fun validatePassword(password: String, onValid: (String) -> Unit, onInvalid: () -> Unit) {
        // Accepts one or more digits unless every digit is zero: "0420" calls onValid, while
        // "000", "" and "12a" call onInvalid.
        val validModifiedNum = "^(?!0+$)\\d+$"
        if (password.matches(validModifiedNum.toRegex())) {
            onValid(password)
        } else {
            onInvalid()
        }
    }
}
