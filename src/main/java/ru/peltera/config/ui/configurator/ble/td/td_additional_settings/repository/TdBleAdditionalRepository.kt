/*
 * Declares how the additional-settings screen queues sensor BLE commands (password check, entry,
 * creation, time sync) and reads the saved password-install flag; the top-level function of the
 * same name returns the Impl for a given context.
 */
package ru.peltera.config.ui.configurator.ble.td.td_additional_settings.repository

import android.content.Context
import ru.peltera.config.internal.service.bluetooth.BleServiceOnCallback

/**
 * Builds the repository used by the presenters: `TdBleAdditionalRepository(applicationContext)`.
 */
fun TdBleAdditionalRepository(applicationContext: Context): TdBleAdditionalRepository = TdBleAdditionalRepositoryImpl(applicationContext)

interface TdBleAdditionalRepository {

    val bleSensorPasswordInstallState: Boolean

    // In the Impl, each command method takes a nullable service, and the optional action runs just
    // before the command is added; both are skipped when the service is null.
    fun sendCmdCheckPasswordInstall(bluetoothService: BleServiceOnCallback?, action: (() -> Unit)? = null)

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

    fun sendCmdSynchronizedTime(
        bluetoothService: BleServiceOnCallback?,
        password: String?,
        unixTime: Long,
        action: (() -> Unit)? = null
    )
}
