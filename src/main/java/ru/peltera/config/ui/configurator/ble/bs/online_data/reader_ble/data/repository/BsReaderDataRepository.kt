/*
 * Declares the command-sending calls the reader screen uses over BLE, plus a read of the stored
 * flag saying whether a sensor password is installed.
 */
package ru.peltera.config.ui.configurator.ble.bs.online_data.reader_ble.data.repository

import ru.peltera.config.internal.service.bluetooth.BleServiceOnCallback

interface BsReaderDataRepository {
    /**
     * The service and the action are both nullable, and the action defaults to null, so callers
     * may leave it out.
     */
    fun sendCmdCheckPasswordInstall(bluetoothService: BleServiceOnCallback?, action: (() -> Unit)? = null)
    fun sendCmdEnterPassword(bluetoothService: BleServiceOnCallback?, password: String, actionId: Int, action: (() -> Unit)? = null)
    fun sendCommandGetAllData (bluetoothService: BleServiceOnCallback?, action: (() -> Unit)? = null)
    fun sendCommandGetOnlineData (bluetoothService: BleServiceOnCallback?, action: (() -> Unit)? = null)

    fun getBleSensorPasswordInstallState(): Boolean
}
