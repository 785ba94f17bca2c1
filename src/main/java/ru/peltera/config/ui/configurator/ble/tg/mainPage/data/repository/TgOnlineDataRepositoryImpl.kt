/*
 * Implements the repository by adding command objects to the supplied Bluetooth service and by
 * reading the password flag from shared preferences. Each send method does nothing if the service
 * is null. Otherwise it runs the optional action first and then queues the command, so the
 * callback always runs before the command is added.
 */
package ru.peltera.config.ui.configurator.ble.tg.mainPage.data.repository

import android.content.Context
import org.kodein.di.Kodein
import org.kodein.di.KodeinAware
import org.kodein.di.android.closestKodein
import org.kodein.di.generic.instance
import ru.peltera.config.internal.service.bluetooth.BleServiceOnCallback
import ru.peltera.config.model.command_ble.BleCmdCheckPasswordIsInstall
import ru.peltera.config.model.command_ble.BleCmdEnterPassword
import ru.peltera.config.model.command_ble.tg.BleCmdTgGetAllData
import ru.peltera.config.repository.shared_preference.SharedPrefRepository

class TgOnlineDataRepositoryImpl(applicationContext: Context) : TgOnlineDataRepository, KodeinAware {
    /**
     * Uses the DI container nearest the given context, and sharedPref is looked up through it when
     * first read.
     */
    override val kodein: Kodein by closestKodein(applicationContext)
    private val sharedPref: SharedPrefRepository by instance()

    override fun sendCmdCheckPasswordInstall(
        bluetoothService: BleServiceOnCallback?,
        action: (() -> Unit)?
    ) {
        bluetoothService?.let {
            action?.invoke()
            it.addCommand(BleCmdCheckPasswordIsInstall())
        }
    }

    override fun sendCmdEnterPassword(
        bluetoothService: BleServiceOnCallback?,
        password: String,
        actionId: Int,
        action: (() -> Unit)?
    ) {
        bluetoothService?.let{
            action?.invoke()
            it.addCommand(BleCmdEnterPassword(password, actionId))
        }
    }

    override fun sendCommandGetAllData(bluetoothService: BleServiceOnCallback?, action: (() -> Unit)?) {
        bluetoothService?.let {
            action?.invoke()
            // Both data requests queue the same command with false and then ask for RSSI, so the
            // two methods behave identically.
            it.addCommand(BleCmdTgGetAllData(false))
            it.sendMeRssi()
        }
    }

    override fun sendCommandGetOnlineData(bluetoothService: BleServiceOnCallback?, action: (() -> Unit)?) {
        bluetoothService?.let {
            action?.invoke()
            it.addCommand(BleCmdTgGetAllData(false))
            it.sendMeRssi()
        }
    }

    override fun getBleSensorPasswordInstallState(): Boolean {
        // Returns the value stored in preferences without querying the sensor.
        return sharedPref.sensorPasswordInstall
    }
}
