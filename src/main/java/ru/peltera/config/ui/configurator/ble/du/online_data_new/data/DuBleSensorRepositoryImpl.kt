/*
 * Sends sensor commands through the BLE service and reads a stored password flag from shared
 * preferences obtained through Kodein injection. Every send method does nothing when the service
 * is null. Otherwise it runs the optional action first and then queues the command, so the action
 * always runs before the command is added.
 */
package ru.peltera.config.ui.configurator.ble.du.online_data_new.data

import android.content.Context
import org.kodein.di.Kodein
import org.kodein.di.KodeinAware
import org.kodein.di.android.closestKodein
import org.kodein.di.generic.instance
import ru.peltera.config.internal.service.bluetooth.BleServiceOnCallback
import ru.peltera.config.model.command_ble.BleCmdCheckPasswordIsInstall
import ru.peltera.config.model.command_ble.BleCmdEnterPassword
import ru.peltera.config.model.command_ble.du.BleCmdDUGetAllData
import ru.peltera.config.repository.shared_preference.SharedPrefRepository

class DuBleSensorRepositoryImpl(applicationContext: Context) : DuBleSensorRepository, KodeinAware {

    /**
     * Resolves the injector lazily from the application context, so sharedPref is first looked up
     * when it is used.
     */
    override val kodein: Kodein by closestKodein(applicationContext)

    private val sharedPref: SharedPrefRepository by instance()

    override fun sendCmdCheckPasswordInstall(bluetoothService: BleServiceOnCallback?, action: (() -> Unit)?) {
        if (bluetoothService != null) {
            action?.invoke()

            bluetoothService.addCommand(BleCmdCheckPasswordIsInstall())
        }
    }

    override fun sendCmdEnterPassword(bluetoothService: BleServiceOnCallback?, password: String, actionId: Int, action: (() -> Unit)?) {
        if (bluetoothService != null) {
            action?.invoke()

            bluetoothService.addCommand(BleCmdEnterPassword(password, actionId))
        }
    }

    override fun sendCommandGetAllData(bluetoothService: BleServiceOnCallback?, action: (() -> Unit)?) {
        if (bluetoothService != null) {
            action?.invoke()

            // Queues the all-data command and then requests RSSI; sendCommandGetOnlineData below
            // does the same.
            bluetoothService.addCommand(BleCmdDUGetAllData(false))
            bluetoothService.sendMeRssi()
        }
    }

    override fun sendCommandGetOnlineData(bluetoothService: BleServiceOnCallback?, action: (() -> Unit)?) {
        if (bluetoothService != null) {
            action?.invoke()

            bluetoothService.addCommand(BleCmdDUGetAllData(false))
            bluetoothService.sendMeRssi()
        }
    }

    /**
     * Returns the stored flag, not a fresh answer from the device.
     */
    override fun getBleSensorPasswordInstallState(): Boolean = sharedPref.sensorPasswordInstall
}
