/*
 * Holds the state of a BLE device data screen. Most fields can be written only through this
 * class's methods, but callers set passwordState and currentPassword directly.
 * updateByAllDataResponse copies one full device response into the matching fields, while the
 * device name and the connection flag are set separately. validatePassword checks a candidate
 * password and reports the result through callbacks without storing it.
 */
package ru.peltera.config.ui.configurator.ble.du.online_data_new.data.screen_content

import ru.peltera.config.internal.manager.PasswordManager
import ru.peltera.config.model.response_ble.du.BleDUAllData

class DuBleNewDeviceDataScreenContent {
    var isLoading: Boolean = false
        private set

    var deviceName: String? = null
        private set

    var serialNumber: Int? = null
        private set
    var firmwareVersion: Int? = null
        private set
    var vbatValue: Float? = null
        private set
    var angleValue: Int? = null
        private set

    var modeValue: Int? = null
        private set
    var eventTrigger: Int? = null
        private set

    var existTrigger: Int? = null
        private set

    var noTrigger: Int? = null
        private set

    var reverseTrigger: Int? = null
        private set

    var rotationType: Int? = null
        private set

    var slant: Int? = null
        private set
    var pitch: Int? = null
        private set
    var inclinometerMode: Int? = null
        private set

    var idValue: String? = null
        private set

    var isConnected: Boolean = true
        private set

    var rssiValue: Int = 150
        private set

    var passwordState: PasswordManager.PasswordState = PasswordManager.PasswordState.NEEDED_CREATE

    var isCommunicatedWithSensor: Boolean = false
        private set

    var currentPassword: String? = null

    /**
     * Each call replaces every response-backed field with the new response's values. deviceName,
     * isConnected, rssiValue and the password fields are left untouched.
     */
    fun updateByAllDataResponse(response: BleDUAllData) {
        serialNumber = response.serialNumber
        firmwareVersion = response.fwVersion
        vbatValue = response.vbat
        angleValue = response.angle
        modeValue = response.mode
        eventTrigger = response.triggerEvent
        idValue = response.deviceId
        existTrigger = response.existTriggerValue
        noTrigger = response.noTriggerValue
        reverseTrigger = response.reverseTriggerValue
        rotationType = response.rotationType
        slant = response.slant
        pitch = response.pitch
        inclinometerMode = response.inclinometerMode
    }

    fun updateDeviceName(name: String) {
        deviceName = name
    }

    fun deviceIsConnected() {
        isConnected = true
    }

    /**
     * The lookahead rejects only strings made entirely of zeros. For example, "0123" passes, while
     * "000" and "12a" both fail.
     */
    fun validatePassword(password: String, ifSuccess: (String) -> Unit, ifFailed: () -> Unit) {
        // Digits only, and not all zeros
        val regex = Regex("^(?!0+\$)\\d+\$")
        // matches needs the whole string to fit the pattern, so a partly numeric input such as
        // "12a" goes to ifFailed.
        if (password.matches(regex)) {
            ifSuccess.invoke(password)
        } else {
            ifFailed.invoke()
        }
    }
}
