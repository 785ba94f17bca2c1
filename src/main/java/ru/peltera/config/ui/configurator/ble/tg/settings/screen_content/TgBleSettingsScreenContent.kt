/*
 * Holds the settings screen's mutable state and checks a password before passing it on through
 * callbacks.
 */
package ru.peltera.config.ui.configurator.ble.tg.settings.screen_content

import ru.peltera.config.internal.manager.PasswordManager

class TgBleSettingsScreenContent {

    var isCommunicationWithSensor: Boolean = false
    var isLoading: Boolean = false
    var passwordState: PasswordManager.PasswordState = PasswordManager.PasswordState.NEEDED_CREATE
    var currentPassword: String? = null

    fun validatePassword(password: String, onSuccess: (password: String) -> Unit, onFailure: () -> Unit) {
        val regex = "^(?!0+\$)\\d+\$"
        //^(?!0+$)\d+$ - даёт цифровое значение пароля, если пароль состоит только из 0, то не проходит проверку
        if (password.matches(regex.toRegex())) {
            onSuccess.invoke(password)
        } else {
            onFailure.invoke()
        }
    }

}
