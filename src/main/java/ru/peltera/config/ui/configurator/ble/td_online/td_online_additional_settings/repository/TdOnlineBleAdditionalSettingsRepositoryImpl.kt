/*
 * Implements the repository by reading the password-install flag from a SharedPrefRepository
 * resolved through Kodein, and by wrapping each request in a command object handed to the
 * service's addCommand. Every send method does nothing when the service is null. Otherwise it runs
 * the optional action first and then queues the command, so the action always runs before the
 * command is queued.
 */
package ru.peltera.config.ui.configurator.ble.td_online.td_online_additional_settings.repository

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

class TdOnlineBleAdditionalSettingsRepositoryImpl(applicationContext : Context)
    : TdOnlineBleAdditionalSettingsRepository, KodeinAware
{
    // The Kodein container is looked up from the application context, and sharedPref is resolved
    // through it on first access.
    override val kodein by closestKodein(applicationContext)
    private val sharedPref : SharedPrefRepository by instance()

    override fun getBleSensorPasswordInstallState() : Boolean{
        return sharedPref.sensorPasswordInstall
    }

    override fun sendCmdCheckPasswordInstall(bluetoothService: BleServiceOnCallback?, action: (() -> Unit)?) {
        bluetoothService?.also {
            action?.invoke()
            it.addCommand(BleCmdCheckPasswordIsInstall())
        }
    }

    override fun sendCmdEnterPassword(
        bluetoothService: BleServiceOnCallback?, password: String, actionId: Int, action: (() -> Unit)?
    ) {
        bluetoothService?.also {
            action?.invoke()
            it.addCommand(BleCmdEnterPassword(password, actionId))
        }
    }

    override fun sendCmdCreatePassword(
        bluetoothService: BleServiceOnCallback?, password: String, actionId: Int, action: (() -> Unit)?
    ) {
        bluetoothService?.also {
            action?.invoke()
            it.addCommand(BleCmdCreatePassword(password, actionId))
        }
    }

    override fun sendCmdSynchronizedTime(
        bluetoothService: BleServiceOnCallback?, password: String?, unixTime: Long, action: (() -> Unit)?
    ) {
        bluetoothService?.also {
            action?.invoke()
            // The argument order is swapped here: the command takes the time first, then the
            // possibly null password.
            it.addCommand(BleCmdTDSynchronizeTime(unixTime, password))
        }
    }

    override fun sendCommandGetOnlineData(
        bluetoothService: BleServiceOnCallback?, password: String, action: (() -> Unit)?
    ) {
        bluetoothService?.also {
            action?.invoke()
            it.addCommand(BleCmdTDOnlineGetOnlineData(false, password = password))
            // After queuing the online-data request, the method also calls sendMeRssi on the same
            // service, so every online-data poll is paired with a signal-strength request.
            it.sendMeRssi()
        }
    }
}
