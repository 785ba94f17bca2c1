/*
 * Implements the repository by queuing command objects on the Bluetooth service and reading the
 * password flag from shared preferences obtained through Kodein. Each send method does nothing at
 * all when the service is null, and the optional action is then skipped too. Otherwise the action
 * runs before the command is queued, so anything it sets, such as a loading flag, is already in
 * place when the command goes out.
 */
package ru.peltera.config.ui.configurator.ble.tdq.online_data.data.repository

import android.content.Context
import org.kodein.di.KodeinAware
import org.kodein.di.android.closestKodein
import org.kodein.di.generic.instance
import ru.peltera.config.internal.service.bluetooth.BleServiceOnCallback
import ru.peltera.config.model.command_ble.BleCmdCheckPasswordIsInstall
import ru.peltera.config.model.command_ble.BleCmdEnterPassword
import ru.peltera.config.model.command_ble.du.BleCmdDUGetAllData
import ru.peltera.config.repository.shared_preference.SharedPrefRepository

class TdQSensorRepositoryImpl(applicationContext: Context): TdQBleSensorRepository, KodeinAware {
    override val kodein by closestKodein(applicationContext)
    /**
     * Resolved from the Kodein container bound to the application context.
     */
    private val sharedPref: SharedPrefRepository by instance()

    override fun sendCmdCheckPasswordInstall(
        bluetoothService: BleServiceOnCallback?,
        action: (() -> Unit)?
    ) {
        bluetoothService?.let {
            action?.let { it() }
            it.addCommand(BleCmdCheckPasswordIsInstall())
        }
    }

    override fun sendCmdEnterPassword(
        bluetoothService: BleServiceOnCallback?,
        password: String,
        actionId: Int,
        action: (() -> Unit)?
    ) {
        bluetoothService?.let {
            action?.let { it() }
            it.addCommand(BleCmdEnterPassword(password, actionId))
        }
    }

    override fun sendCommandGetAllData(bluetoothService: BleServiceOnCallback?, action: (() -> Unit)?) {
        bluetoothService?.let {
            action?.let { it() }
            // The false argument is passed unchanged to the command, and an RSSI request follows
            // it so that signal strength is refreshed along with the data.
            it.addCommand(BleCmdDUGetAllData(false))
            it.sendMeRssi()
        }
    }

    override fun getBleSensorPasswordInstallState(): Boolean {
         // Reads the stored flag and does not query the device.
         return sharedPref.sensorPasswordInstall
    }
}
