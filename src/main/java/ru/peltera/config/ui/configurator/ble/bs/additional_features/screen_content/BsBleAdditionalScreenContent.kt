/*
 * Holds the screen's mutable state (connection flag, password state, current password) and checks
 * password input before it is passed on.
 */
package ru.peltera.config.ui.configurator.ble.bs.additional_features.screen_content

import ru.peltera.config.internal.manager.PasswordManager
import ru.peltera.config.ui.base.mvp.screen_content.BaseMvpScreenContent

class BsBleAdditionalScreenContent : BaseMvpScreenContent() {

    var communicationState: Boolean = false

    var passwordState: PasswordManager.PasswordState = PasswordManager.PasswordState.NEEDED_CREATE

    var currentPassword: String? = null


    fun validatePassword(password: String, onValid: (String) -> Unit, onInvalid: () -> Unit) {

        // Accepts one or more digits that are not all zeros: "0042" passes, while "000", "" and
        // "12a" fail.
        val template = "^(?!0+\$)\\d+$".toRegex()

        if (template.matches(password)) {
            onValid(password)
        } else {
            onInvalid()
        }
    }
}
