/*
 * Contract for sending a test command through a possibly null BLE service, with an optional
 * callback.
 */
package ru.peltera.config.ui.configurator.ble.i5.windows.repository

import ru.peltera.config.internal.service.bluetooth.BleServiceOnCallback

interface I5WindowsRepository {
    fun sendTestCommand(
        bluetoothService: BleServiceOnCallback?,
        action: (() -> Unit)? = null
    )
}
