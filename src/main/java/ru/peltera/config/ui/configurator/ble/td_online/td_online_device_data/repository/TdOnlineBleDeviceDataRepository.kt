/*
 * Defines what presenters can ask of this screen's data layer: reading the saved sensor-password
 * flag and queuing BLE commands on a service. The top-level factory returns
 * TdOnlineBleDeviceDataRepositoryImpl, so callers never name the concrete class.
 */
package ru.peltera.config.ui.configurator.ble.td_online.td_online_device_data.repository

import android.content.Context
import ru.peltera.config.internal.service.bluetooth.BleServiceOnCallback

/**
 * Builds the repository used by the presenters: `TdOnlineBleDeviceDataRepository(applicationContext)`.
 */
fun TdOnlineBleDeviceDataRepository(applicationContext: Context): TdOnlineBleDeviceDataRepository = TdOnlineBleDeviceDataRepositoryImpl(applicationContext)

interface TdOnlineBleDeviceDataRepository {

    enum class Actions{
        CONVERSION_LITRES,
        SYNCHRONIZE_TIME
    }

    fun getSensorPasswordInstallState(): Boolean

    // The bluetoothService parameter is nullable in every send method. With null, the
    // implementation neither runs action nor queues a command.
    fun sendCommandGetAllData(
            bluetoothService: BleServiceOnCallback?,
            password: String,
            action: (() -> Unit)? = null
    )

    fun sendCommandGetOnlineData(
            bluetoothService: BleServiceOnCallback?,
            password: String,
            action: (() -> Unit)? = null
    )

    fun sendCmdCheckPasswordInstall(
            bluetoothService: BleServiceOnCallback?,
            action: (() -> Unit)? = null
    )

    // actionId is passed unchanged, along with the password, to the enter-password command.
    fun sendCmdEnterPassword(
            bluetoothService: BleServiceOnCallback?,
            password: String,
            actionId: Int,
            action: (() -> Unit)? = null
    )

    fun sendCmdCreatePassword(
            bluetoothService: BleServiceOnCallback?,
            password: String,
            actionId: Int,
            action: (() -> Unit)? = null
    )

    // Only this method takes a nullable password, which goes to the time-sync command as is.
    fun sendCmdSynchronizedTime(
            bluetoothService: BleServiceOnCallback?,
            password: String?,
            unixTime: Long,
            action: (() -> Unit)? = null
    )
}
