/*
 * Defines data access for the GPS settings screen: a stored flag telling whether a sensor password
 * is installed, and methods that queue BLE commands on a service that may be null. Each send
 * method takes an optional action that runs only when the command is actually queued.
 */
package ru.peltera.config.ui.configurator.ble.td_online.td_online_gps_settings.repository

import ru.peltera.config.internal.service.bluetooth.BleServiceOnCallback

interface TdOnlineBleDeviceGpsSettingsRepository
{
    fun getSensorPasswordInstallState(): Boolean

    fun sendCmdSynchronizedTime(
        bluetoothService: BleServiceOnCallback?,
        password: String,
        unixTime: Long,
        action: (()->Unit)? = null
    )

    fun sendCmdCheckPasswordInstall(
        bluetoothService: BleServiceOnCallback?,
        action: (()->Unit)? = null
    )

    // actionId is passed into the command together with the password.
    fun sendCmdCreatePassword(
        bluetoothService: BleServiceOnCallback?,
        password: String,
        actionId: Int,
        action: (()->Unit)? = null
    )

    fun sendCmdEnterPassword(
        bluetoothService: BleServiceOnCallback?,
        password: String,
        actionId: Int,
        action: (()->Unit)? = null
    )

    fun sendCommandGetAllData(
        bluetoothService: BleServiceOnCallback?,
        password: String,
        action: (()->Unit)? = null
    )

    fun sendCommandGetOnlineData(
        bluetoothService: BleServiceOnCallback?,
        password: String,
        action: (()->Unit)? = null
    )
}
