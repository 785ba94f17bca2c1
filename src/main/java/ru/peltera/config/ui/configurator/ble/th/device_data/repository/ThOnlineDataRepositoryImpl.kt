/*
 * Queues device commands onto a BleServiceOnCallback for the device data screen. Each method does
 * nothing when the service is null. Otherwise it runs the optional action first and then adds the
 * command object, so the caller's action always happens before the command is queued. The two read
 * methods also call sendMeRssi after queuing their command.
 */
package ru.peltera.config.ui.configurator.ble.th.device_data.repository

import ru.peltera.config.internal.service.bluetooth.BleServiceOnCallback
import ru.peltera.config.model.command_ble.BleCmdCheckPasswordIsInstall
import ru.peltera.config.model.command_ble.BleCmdEnterPassword
import ru.peltera.config.model.command_ble.th.BleCmdTHGetAllData
import ru.peltera.config.model.command_ble.th.BleCmdTHGetOnlineData
import ru.peltera.config.model.command_ble.th.BleCmdTHSynchronizeTime

class ThOnlineDataRepositoryImpl : ThOnlineDataRepository {

    override fun sendCmdCheckPasswordInstall(
        bluetoothService: BleServiceOnCallback?,
        action: (() -> Unit)?
    ) {
        // A null service skips both the action and the command, so the action never runs without a
        // queued command.
        bluetoothService?.let { service ->
            action?.invoke()
            service.addCommand(BleCmdCheckPasswordIsInstall())
        }
    }

    override fun sendCmdEnterPassword(
        bluetoothService: BleServiceOnCallback?,
        password: String,
        actionId: Int,
        action: (() -> Unit)?
    ) {
        bluetoothService?.let { service ->
            action?.invoke()
            service.addCommand(BleCmdEnterPassword(password, actionId))
        }
    }

    /**
     * Отправляет команду чтения данных с устройства
     * за один запрос на чтение
     */
    override fun sendCommandGetAllData(
        bluetoothService: BleServiceOnCallback?,
        action: (() -> Unit)?
    ) {
        bluetoothService?.let { service ->
            action?.invoke()
            service.addCommand(BleCmdTHGetAllData(false))
            // RSSI is requested right after the read command, so the signal level is refreshed
            // along with the data.
            service.sendMeRssi()
        }
    }

    /** Отправляет команду чтения данных с устройства */
    override fun sendCommandGetOnlineData(
        bluetoothService: BleServiceOnCallback?,
        action: (() -> Unit)?
    ) {
        bluetoothService?.let { service ->
            action?.invoke()
            service.addCommand(BleCmdTHGetOnlineData(false))
            service.sendMeRssi()
        }
    }

    /** Отправляет команду синхронизации времени на устройстве */
    override fun sendCmdSynchronizedTime(
        bluetoothService: BleServiceOnCallback?,
        password: String?,
        unixTime: Long,
        action: (() -> Unit)?
    ) {
        bluetoothService?.let { service ->
            action?.invoke()
            // The command takes the time first and the password second, the reverse of this
            // method's parameters. A null password is passed on as is.
            service.addCommand(BleCmdTHSynchronizeTime(unixTime, password))
        }
    }
}
