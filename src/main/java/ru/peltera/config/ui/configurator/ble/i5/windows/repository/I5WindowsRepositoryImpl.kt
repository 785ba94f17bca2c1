/*
 * Queues a BleCmdI5GetWindowMode command on the given BLE service. The optional action runs
 * synchronously just before the command is queued, and neither happens when the service is null.
 */
package ru.peltera.config.ui.configurator.ble.i5.windows.repository

import ru.peltera.config.internal.service.bluetooth.BleServiceOnCallback
import ru.peltera.config.model.command_ble.i5.BleCmdI5GetWindowMode

class I5WindowsRepositoryImpl() : I5WindowsRepository {

    override fun sendTestCommand(
        bluetoothService: BleServiceOnCallback?,
        action: (() -> Unit)?
    ) {
        bluetoothService?.let {
            action?.let { action.invoke() }
            bluetoothService.addCommand(BleCmdI5GetWindowMode())
        }
    }
}
