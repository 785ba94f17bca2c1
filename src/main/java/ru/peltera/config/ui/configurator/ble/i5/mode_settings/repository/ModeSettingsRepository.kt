/*
 * Contract for queuing mode-settings Bluetooth commands and reading the stored password-install
 * flag. Each send method takes a nullable service and an optional action, which the implementation
 * runs only when the service is non-null. The password is required for entering and creating a
 * password but nullable for the mode changes.
 */
package ru.peltera.config.ui.configurator.ble.i5.mode_settings.repository

import ru.peltera.config.internal.service.bluetooth.BleServiceOnCallback

interface ModeSettingsRepository {
    fun getBleSensorPasswordInstallState(): Boolean
    fun sendCmdCheckPasswordInstall(bluetoothService: BleServiceOnCallback?, action: (() -> Unit)? = null)
    fun sendCmdEnterPassword(bluetoothService: BleServiceOnCallback?, password: String, actionId: Int, action: (() -> Unit)? = null)
    fun sendCmdCreatePassword(bluetoothService: BleServiceOnCallback?, password: String, actionId: Int, action:(()-> Unit)? = null)
    fun getCurrentMode(bluetoothService: BleServiceOnCallback?, isFirstRequest: Boolean, action: (() -> Unit)? = null)
    fun sendCmdSetActiveModePeriodic(bluetoothService: BleServiceOnCallback?, password: String?, periodic: Int, action: (() -> Unit)? = null)
    fun sendCmdSetPassiveMode(bluetoothService: BleServiceOnCallback?, password: String?, action: (() -> Unit)? = null)
}
