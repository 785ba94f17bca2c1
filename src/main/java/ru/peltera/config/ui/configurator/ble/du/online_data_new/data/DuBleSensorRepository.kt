package ru.peltera.config.ui.configurator.ble.du.online_data_new.data

import ru.peltera.config.internal.service.bluetooth.BleServiceOnCallback

/**
 * Declares the command-sending operations for the sensor over a nullable BLE service, each taking
 * an optional action, plus a read of the stored password-installed flag.
 */
interface DuBleSensorRepository {

    fun sendCmdCheckPasswordInstall(bluetoothService: BleServiceOnCallback?, action: (() -> Unit)? = null)
    fun sendCommandGetAllData(bluetoothService: BleServiceOnCallback?, action: (() -> Unit)? = null)
    fun getBleSensorPasswordInstallState(): Boolean
    fun sendCmdEnterPassword(bluetoothService: BleServiceOnCallback?, password: String, actionId: Int, action: (() -> Unit)? = null)

    fun sendCommandGetOnlineData(bluetoothService: BleServiceOnCallback?, action: (() -> Unit)? = null)

}
