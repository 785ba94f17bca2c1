/*
 * Keeps the connection screen's state: an optional device name and a counter of used connection
 * attempts.
 */
package ru.peltera.config.ui.configurator.ble.connect_to_device.screen_content

class ConnectToBleSensorScreenContent {

    var deviceName: String? = null
        private set

    var numberOfAttempts = 0
        private set

    /**
     * Becomes true after useAttempt has run five times, and nothing here resets the count.
     */
    val attemptsExhausted: Boolean
        get() = numberOfAttempts >= 5

    fun setDeviceName(name: String) {
        this.deviceName = if (name.isBlank()) null else name
    }

    fun useAttempt() {
        numberOfAttempts++
    }
}
