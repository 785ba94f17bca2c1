/*
 * Contract for queuing commands to a sensor through a Bluetooth service that may be null, and for
 * reading a stored flag that says whether the sensor password is installed.
 */
package ru.peltera.config.ui.configurator.ble.tg.mainPage.data.repository

import ru.peltera.config.internal.service.bluetooth.BleServiceOnCallback

interface TgOnlineDataRepository {
    fun sendCmdCheckPasswordInstall(bluetoothService: BleServiceOnCallback?, action: (() -> Unit)? = null)
    fun sendCmdEnterPassword(bluetoothService: BleServiceOnCallback?, password: String, actionId:Int, action: (() -> Unit)? = null)
    fun sendCommandGetAllData(bluetoothService: BleServiceOnCallback?, action: (() -> Unit)? = null)
    fun sendCommandGetOnlineData(bluetoothService: BleServiceOnCallback?, action: (() -> Unit)? = null)
    fun getBleSensorPasswordInstallState(): Boolean
}
