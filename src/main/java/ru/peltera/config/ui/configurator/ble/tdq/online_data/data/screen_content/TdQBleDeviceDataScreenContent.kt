/*
 * Holds mutable state for the device data screen and checks a candidate password, reporting the
 * result to one of two callbacks instead of returning it.
 */
package ru.peltera.config.ui.configurator.ble.tdq.online_data.data.screen_content

import ru.peltera.config.internal.manager.PasswordManager

class TdQBleDeviceDataScreenContent {

    var currentPassword: String? = null
    var isLoading: Boolean = false
        private set
    var isConnected: Boolean = true
        private set
    var passwordState: PasswordManager.PasswordState = PasswordManager.PasswordState.NEEDED_CREATE

    fun deviceIsConnected() {
        isConnected = true
    }

    fun validatePassword(
        password: String,
        onValid: (String) -> Unit,
        onInvalid: () -> Unit
    ) {
        // Matches only strings of one or more digits that are not all zeros: "0012" is valid,
        // while "000", "" and "12a" are invalid.
        val regex = "^(?!0+\$)\\d+\$".toRegex()
        if (regex.matches(password)) {
            onValid(password)
        } else {
            onInvalid()
        }
    }
}
