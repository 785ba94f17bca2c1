/*
 * Queues one get-all-data command on the given Bluetooth service, tagged with this class's name
 * and carrying the first-request flag. The optional action runs just before queuing, and with a
 * null service neither the action nor the command happens.
 */
package ru.peltera.config.ui.configurator.ble.i5.main.repository

import ru.peltera.config.internal.service.bluetooth.BleServiceOnCallback
import ru.peltera.config.model.command_ble.i5.BleCmdI5GetAllData

class I5MainRepositoryImpl : I5MainRepository {

    private val screenTag by lazy { javaClass.name }

    override fun sendCommandGetAllData(
        bluetoothService: BleServiceOnCallback?,
        isFirstRequest: Boolean,
        action: (() -> Unit)?
    ) {
        bluetoothService?.let {
            action?.invoke()
            bluetoothService.addCommand(BleCmdI5GetAllData(isFirstRequest, screenTag))
        }
    }
}
