/*
 * Declares the contract for reading whether a sensor password is installed and for queuing
 * password, time-sync and online-data commands to a BLE service. Each send method takes a nullable
 * service and an optional action callback.
 */
package ru.peltera.config.ui.configurator.ble.td_online.td_online_additional_settings.repository

import ru.peltera.config.internal.service.bluetooth.BleServiceOnCallback

interface TdOnlineBleAdditionalSettingsRepository {

    fun getBleSensorPasswordInstallState() : Boolean

    fun sendCmdCheckPasswordInstall(bluetoothService: BleServiceOnCallback?, action: (() -> Unit)? = null)

    fun sendCmdCreatePassword(
        bluetoothService: BleServiceOnCallback?,
        password: String,
        actionId: Int,
        action: (() -> Unit)? = null
    )

    fun sendCmdEnterPassword(
        bluetoothService: BleServiceOnCallback?,
        password: String,
        actionId: Int,
        action: (() -> Unit)? = null
    )

    /**
     * Here the password may be null, unlike in the other commands.
     */
    fun sendCmdSynchronizedTime(
        bluetoothService: BleServiceOnCallback?,
        password: String?,
        unixTime: Long,
        action: (() -> Unit)? = null
    )

    fun sendCommandGetOnlineData(
        bluetoothService: BleServiceOnCallback?,
        password: String,
        action: (() -> Unit)? = null
    )
}
