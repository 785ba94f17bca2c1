/*
 * Implements the repository by reading the password-install flag from SharedPrefRepository and, in
 * each send method, building one command object and queuing it on the given BLE service. Every
 * send method follows the same order: with a null service it returns and has no effect; otherwise
 * it runs the caller's action first and then calls addCommand. The two online-data methods also
 * call sendMeRssi after queuing. Dependencies come from the Kodein container found through the
 * application context.
 */
package ru.peltera.config.ui.configurator.ble.td_online.td_online_device_data.repository

import android.content.Context
import org.kodein.di.KodeinAware
import org.kodein.di.android.closestKodein
import org.kodein.di.generic.instance
import ru.peltera.config.internal.service.bluetooth.BleServiceOnCallback
import ru.peltera.config.model.command_ble.BleCmdCheckPasswordIsInstall
import ru.peltera.config.model.command_ble.BleCmdCreatePassword
import ru.peltera.config.model.command_ble.BleCmdEnterPassword
import ru.peltera.config.model.command_ble.td.BleCmdTDSynchronizeTime
import ru.peltera.config.model.command_ble.td_online.BleCmdTDOnlineGetOnlineData
import ru.peltera.config.repository.shared_preference.SharedPrefRepository

class TdOnlineBleDeviceDataRepositoryImpl(applicationContext: Context) :
        TdOnlineBleDeviceDataRepository, KodeinAware {
    /**
     * Resolves the closest Kodein container from the passed context. sharedPref below is looked up
     * from it on first access, not at construction.
     */
    override val kodein by closestKodein(applicationContext)

    private val sharedPref by instance<SharedPrefRepository>()

    override fun getSensorPasswordInstallState() =
        sharedPref.sensorPasswordInstall

    override fun sendCommandGetAllData(
            bluetoothService: BleServiceOnCallback?,
            password: String,
            action: (() -> Unit)?
    ) {
        bluetoothService?.let {
            // The caller's action runs before addCommand, so it has finished before the command
            // reaches the service queue.
            action?.invoke()
            // Builds the same command, with the same false flag and password, as
            // sendCommandGetOnlineData.
            it.addCommand(BleCmdTDOnlineGetOnlineData(false, password = password))
            // Asks the service for a signal-strength reading right after queuing the data request.
            it.sendMeRssi()
        }
    }

    override fun sendCommandGetOnlineData(
            bluetoothService: BleServiceOnCallback?,
            password: String,
            action: (() -> Unit)?
    ) {
        bluetoothService?.let {
            action?.invoke()
            it.addCommand(BleCmdTDOnlineGetOnlineData(false, password = password))
            it.sendMeRssi()
        }
    }

    override fun sendCmdCheckPasswordInstall(
            bluetoothService: BleServiceOnCallback?,
            action: (() -> Unit)?
    ) {
        bluetoothService?.let {
            action?.invoke()
            // Takes no password: it only asks the device whether one is installed.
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
            action?.invoke()
            it.addCommand(BleCmdEnterPassword(password, actionId))
        }
    }

    override fun sendCmdCreatePassword(
            bluetoothService: BleServiceOnCallback?,
            password: String,
            actionId: Int,
            action: (() -> Unit)?
    ) {
        bluetoothService?.let {
            action?.invoke()
            it.addCommand(BleCmdCreatePassword(password, actionId))
        }
    }

    override fun sendCmdSynchronizedTime(
            bluetoothService: BleServiceOnCallback?,
            password: String?,
            unixTime: Long,
            action: (() -> Unit)?
    ) {
        bluetoothService?.let {
            action?.invoke()
            // The password may be null here and is forwarded unchanged together with unixTime.
            it.addCommand(BleCmdTDSynchronizeTime(unixTime, password))
        }
    }
}
