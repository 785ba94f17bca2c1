/*
 * Implements the reader repository by putting BLE command objects on the service it is given, and
 * by reading the password flag from shared preferences injected through Kodein. Each send method
 * does nothing when the service is null. Otherwise it runs the caller's action first and only then
 * queues the command. So any UI change the action makes, such as showing a loader, happens before
 * the request is queued.
 */
package ru.peltera.config.ui.configurator.ble.bs.online_data.reader_ble.data.repository

import android.content.Context

import org.kodein.di.Kodein
import org.kodein.di.KodeinAware
import org.kodein.di.android.closestKodein
import org.kodein.di.generic.instance

import ru.peltera.config.internal.service.bluetooth.BleServiceOnCallback
import ru.peltera.config.model.command_ble.BleCmdCheckPasswordIsInstall
import ru.peltera.config.model.command_ble.BleCmdEnterPassword
import ru.peltera.config.model.command_ble.bs_reader.BleCmdBsReaderGetAllData
import ru.peltera.config.repository.shared_preference.SharedPrefRepository

class BsReaderDataRepositoryImpl(applicationContext: Context) : BsReaderDataRepository, KodeinAware {

    /**
     * The container is resolved lazily from the application context, and sharedPref is pulled from
     * it on first access.
     */
    override val kodein: Kodein by closestKodein(applicationContext)

    private val sharedPref: SharedPrefRepository by instance()

    override fun sendCmdCheckPasswordInstall(
        bluetoothService: BleServiceOnCallback?,
        action: (() -> Unit)?
    ) {
        if (bluetoothService != null) {
            action?.invoke()
            bluetoothService.addCommand(BleCmdCheckPasswordIsInstall())
        }
    }

    override fun sendCmdEnterPassword(
        bluetoothService: BleServiceOnCallback?,
        password: String,
        actionId: Int,
        action: (() -> Unit)?
    ) {
        if (bluetoothService != null) {
            action?.invoke()
            bluetoothService.addCommand(BleCmdEnterPassword(password, actionId))
        }
    }

    /**
     * Queues the get-all-data command built with false, then calls sendMeRssi once the command is
     * already queued.
     */
    override fun sendCommandGetAllData(bluetoothService: BleServiceOnCallback?, action: (() -> Unit)?) {
        if (bluetoothService != null) {
            action?.invoke()
            bluetoothService.addCommand(BleCmdBsReaderGetAllData(false))
            bluetoothService.sendMeRssi()
        }
    }

    /**
     * Sends exactly the same command and sendMeRssi call as sendCommandGetAllData.
     */
    override fun sendCommandGetOnlineData(bluetoothService:  BleServiceOnCallback?, action: (() -> Unit)?) {
        if (bluetoothService != null) {
            action?.invoke()
            bluetoothService.addCommand(BleCmdBsReaderGetAllData(false))
            bluetoothService.sendMeRssi()
        }
    }

    /**
     * Reads the preference value on every call; nothing is cached here.
     */
    override fun getBleSensorPasswordInstallState(): Boolean = sharedPref.sensorPasswordInstall
}
