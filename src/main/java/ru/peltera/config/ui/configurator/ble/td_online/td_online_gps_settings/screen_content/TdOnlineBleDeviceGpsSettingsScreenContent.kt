/*
 * Holds the state that the GPS settings screen of a TD Online BLE device shows and edits.
 * updateByAllDataResponse fills most fields at once from a device data response. String fields
 * fall back to the "..." placeholder and numeric fields stay null when the response lacks them.
 * The small update methods then change single fields after user actions. Fields with private
 * setters change only through these methods, while the connection, loading and calibration flags
 * are public and set directly by callers. isValidSettingsUpMsg checks the raw text of the
 * message-settings form.
 */
package ru.peltera.config.ui.configurator.ble.td_online.td_online_gps_settings.screen_content

import kotlin.text.toIntOrNull
import ru.peltera.config.internal.util.utilToString
import ru.peltera.config.model.response_ble.td_online.BleTdOnlineDeviceOnlineDataModel

class TdOnlineBleDeviceGpsSettingsScreenContent() {
    /**
     * Placeholder for unknown strings. updateByAllDataResponse writes it back whenever a response
     * field is null, so a missing value replaces an earlier real one.
     */
    private val defaultString = "..."
    var serialNumber: String = defaultString
    var firmwareVersion: String = defaultString
    var macAddress: String = defaultString
    var isConnected: Boolean = true

    var uidDevice: String = defaultString
        private set
    var gsm: String = defaultString
        private set
    var typeConnection: String = defaultString
        private set
    var serverSyncTime: String = defaultString
        private set
    var isLoading: Boolean = false
    var accessPoint: String = defaultString
        private set
    var userName: String = defaultString
        private set
    /**
     * Nullable with no placeholder: null means the response had no value.
     */
    var gsmServerPassword: String? = null
        private set
    var gsmPinCode: Int? = null
        private set


    var port: Int? = null
        private set
    var serverAccessPassword: Int? = null
        private set
    var serverAddress: String = defaultString
        private set

    var firmwareVersionInt: Int? = null
    var isNeededCalibrate: Boolean = false
    var periodInterval: Int? = null
        private set
    var minPeriodInterval: Int? = null
        private set
    var factorInterval: Int? = null
        private set
    var thresholdAngleForMessage: Int? = null
        private set
    var thresholdSpeedForMessage: Int? = null
        private set


    /**
     * Has three states and stays null until updateStableState is first called.
     */
    var isStable: Boolean? = null
    var isMessaging: Int? = null
        private set
    var isRoaming: Int? = null
        private set
    var isCommunicationWithSensor: Boolean = false

    /**
     * Overwrites every field it touches, including typeConnection, isRoaming and isMessaging.
     * Calling it after updateTypeConnection, updateRoaming or updateMessaging therefore discards
     * those local changes.
     */
    fun updateByAllDataResponse(response: BleTdOnlineDeviceOnlineDataModel) {
        serialNumber = response.serialNumber.utilToString(defaultString)
        uidDevice = response.uid ?: defaultString
        port = response.port
        when (typeConnection) {
            "TCP" -> {}
            "UDP" -> {}
        }
        // Stores the response string as it arrives, so the value is not limited to "TCP" or "UDP".
        typeConnection = response.typeConnection ?: defaultString
        serverAccessPassword = response.serverAccessPassword
        thresholdAngleForMessage = response.thresholdAngleForMessage
        thresholdSpeedForMessage = response.thresholdSpeedForMessage
        periodInterval = response.periodInterval
        minPeriodInterval = response.minPeriodInterval
        factorInterval = response.factorInterval
        gsmServerPassword = response.gsmServerPassword
        gsmPinCode = response.gsmPinCode
        serverSyncTime = response.serverSyncTime ?: defaultString
        isRoaming = response.isRoaming
        isMessaging = response.isMessaging
        accessPoint = response.accessPoint ?: defaultString
        userName = response.userName ?: defaultString
        // The response's url field is shown as the server address.
        serverAddress = response.url ?: defaultString
    }

    fun updateStableState(result: Boolean) {
        isStable = result
    }

    fun updateRoaming(value: Int) {
        isRoaming = value
    }

    fun updateMessaging(value: Int) {
        isMessaging = value
    }

    /**
     * Maps a list position to a protocol: 0 gives "TCP" and 1 gives "UDP". Any other position
     * leaves the current value unchanged.
     */
    fun updateTypeConnection(position: Int) {
        when (position) {
            0 -> typeConnection = "TCP"
            1 -> typeConnection = "UDP"
        }
    }

    /**
     * Parses all five form strings as Int. Blank, non-numeric or too-large text such as
     * "99999999999" becomes null and fails the check. For example, "60", "10", "2", "30", "5"
     * passes, while an angle of "360" or a speed of "0" fails.
     */
    fun isValidSettingsUpMsg(
        periodInterval: String,
        minPeriodInterval: String,
        factorInterval: String,
        thresholdAngleForMessage: String,
        thresholdSpeedForMessage: String
    ): Boolean {
        val periodValue = periodInterval.toIntOrNull()
        val minPeriodValue = minPeriodInterval.toIntOrNull()
        val factorValue = factorInterval.toIntOrNull()
        val angleValue = thresholdAngleForMessage.toIntOrNull()
        val speedValue = thresholdSpeedForMessage.toIntOrNull()
        // The interval fields accept 1..65535, the angle accepts 1..359 and the speed accepts
        // 1..100. Zero always fails.
        return periodValue != null && periodValue in 1..65535 &&
                minPeriodValue != null && minPeriodValue in 1..65535 &&
                factorValue != null && factorValue in 1..65535 &&
                angleValue != null && angleValue in 1..359 &&
                speedValue != null && speedValue in 1..100
    }
}
