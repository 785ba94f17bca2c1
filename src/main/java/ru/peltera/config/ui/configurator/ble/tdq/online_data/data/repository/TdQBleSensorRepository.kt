/*
 * Declares the sensor commands a presenter can send over a nullable Bluetooth service, and a query
 * for the stored password-installed flag.
 */
package ru.peltera.config.ui.configurator.ble.tdq.online_data.data.repository

import ru.peltera.config.internal.service.bluetooth.BleServiceOnCallback

interface TdQBleSensorRepository {
    /**
     * The optional action defaults to null, so callers may send a command without running a
     * callback.
     */
    fun sendCmdCheckPasswordInstall(bluetoothService: BleServiceOnCallback?, action: (() -> Unit)? = null)
    fun sendCmdEnterPassword(bluetoothService: BleServiceOnCallback?,password: String, actionId: Int,action: (() -> Unit)? = null)
    fun sendCommandGetAllData(bluetoothService: BleServiceOnCallback?, action: (() -> Unit)? = null)
    fun getBleSensorPasswordInstallState(): Boolean
}
