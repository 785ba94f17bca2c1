/*
 * Declares the BLE commands that the BS settings screen can send, along with the stored
 * password-install flag.
 */
package ru.peltera.config.ui.configurator.ble.bs.settings.repository

import ru.peltera.config.internal.service.bluetooth.BleServiceOnCallback

interface BsBleSettingsRepository {

    val bleSensorPasswordInstallState: Boolean

    fun sendCmdEnterPassword(
        bluetoothService: BleServiceOnCallback?,
        password: String,
        action: (() -> Unit)? = null
    )

    fun sendCmdCreatePassword(
        bluetoothService: BleServiceOnCallback?,
        password: String,
        action: (() -> Unit)? = null
    )

    fun sendCmdGetAllData(
        bluetoothService: BleServiceOnCallback?,
        action: (() -> Unit)?
    )

    /**
     * Password and period may be null, but mode is required. Every send method takes a nullable
     * service and an optional action.
     */
    fun sendCmdChangeRs232PeriodAndMode(
        bluetoothService: BleServiceOnCallback?,
        password: String?,
        period: Int?,
        mode: Int,
        action: (() -> Unit)? = null
    )
}
