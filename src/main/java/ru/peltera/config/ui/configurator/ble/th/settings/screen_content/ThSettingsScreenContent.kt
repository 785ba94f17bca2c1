/*
 * Holds the mutable state of the TH settings screen and checks password input, reporting the
 * result through callbacks.
 */
package ru.peltera.config.ui.configurator.ble.th.settings.screen_content

import ru.peltera.config.internal.manager.PasswordManager
import ru.peltera.config.model.sensors.SensorParamCheckedContainer

class ThSettingsScreenContent {

    var defDataFormat: Int = 0

    /** Парамер контроля выбранного формат данных. */
    private val _dataFormatType = SensorParamCheckedContainer(defDataFormat)

    var isLoading: Boolean = false

    var isCommunicationWithSensor: Boolean = false

    var passwordState: PasswordManager.PasswordState = PasswordManager.PasswordState.NEEDED_CREATE

    @JvmField
    var currentPassword: String? = null

    fun setCurrentPassword(value: String?) {
        currentPassword = value
    }

    fun saveOriginalDataFormat(_dataFormatType: Int) {
        this._dataFormatType.originalValue = _dataFormatType
    }

    fun validatePassword(password: String, validPassword: (String) -> Unit, invalidPassword: () -> Unit) {
        // Accepts one or more digits unless every digit is zero: "0012" passes, while "000", ""
        // and "12a" fail.
        if (password.matches("^(?!0+$)\\d+$".toRegex())) {
            validPassword.invoke(password)
        } else {
            invalidPassword.invoke()
        }
    }
}
