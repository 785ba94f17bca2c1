/*
 * Implements the repository by reading the password flag from shared preferences and wrapping each
 * request in a BLE command object that is queued on the given service. Every send method follows
 * the same pattern: when the service is null nothing happens, not even the action; otherwise the
 * action runs first and the command is queued after it. The two data requests queue an identical
 * online-data command and then ask the service for RSSI.
 */
package ru.peltera.config.ui.configurator.ble.td_online.td_online_gps_settings.repository

import android.content.Context
import org.kodein.di.Kodein
import org.kodein.di.KodeinAware
import org.kodein.di.android.closestKodein
import org.kodein.di.generic.instance
import ru.peltera.config.model.command_ble.BleCmdCheckPasswordIsInstall
import ru.peltera.config.model.command_ble.BleCmdCreatePassword
import ru.peltera.config.model.command_ble.BleCmdEnterPassword
import ru.peltera.config.model.command_ble.td.BleCmdTDSynchronizeTime
import ru.peltera.config.model.command_ble.td_online.BleCmdTDOnlineGetOnlineData
import ru.peltera.config.internal.service.bluetooth.BleServiceOnCallback
import ru.peltera.config.repository.shared_preference.SharedPrefRepository

class TdOnlineBleDeviceGpsSettingsRepositoryImpl(applicationContext: Context) :
    TdOnlineBleDeviceGpsSettingsRepository, KodeinAware
{
    // Dependencies are resolved from the Kodein container reachable from the supplied application
    // context.
    override val kodein: Kodein by closestKodein(applicationContext)

    // Resolved lazily on first access through the Kodein delegate.
    private val sharedPref: SharedPrefRepository by instance()

    override fun getSensorPasswordInstallState(): Boolean
    {
        // Returns the stored preference value; nothing here refreshes it from the device.
        return sharedPref.sensorPasswordInstall
    }

    override fun sendCmdSynchronizedTime(
        bluetoothService: BleServiceOnCallback?,
        password: String,
        unixTime: Long,
        action: (() -> Unit)?
    )
    {
        // With a null service the call is a silent no-op. For example, passing null together with
        // an action leaves the action uncalled and nothing queued.
        if (bluetoothService != null)
        {
            // The action runs synchronously before the command is added, so any state it changes
            // is already set when the request enters the queue.
            action?.invoke()
            bluetoothService.addCommand(BleCmdTDSynchronizeTime(unixTime, password))
        }
    }

    override fun sendCmdCheckPasswordInstall(bluetoothService: BleServiceOnCallback?, action: (() -> Unit)?)
    {
        if (bluetoothService != null)
        {
            action?.invoke()
            // This command carries no payload and needs neither a password nor an action id.
            bluetoothService.addCommand(BleCmdCheckPasswordIsInstall())
        }
    }

    override fun sendCmdEnterPassword(
        bluetoothService: BleServiceOnCallback?,
        password: String,
        actionId: Int,
        action: (() -> Unit)?
    )
    {
        if (bluetoothService != null)
        {
            action?.invoke()
            bluetoothService.addCommand(BleCmdEnterPassword(password, actionId))
        }
    }

    override fun sendCmdCreatePassword(
        bluetoothService: BleServiceOnCallback?,
        password: String,
        actionId: Int,
        action: (() -> Unit)?
    )
    {
        if (bluetoothService != null)
        {
            action?.invoke()
            bluetoothService.addCommand(BleCmdCreatePassword(password, actionId))
        }
    }

    override fun sendCommandGetAllData(
        bluetoothService: BleServiceOnCallback?,
        password: String,
        action: (() -> Unit)?
    )
    {
        if (bluetoothService != null)
        {
            action?.invoke()
            // isFirstRequest is false here.
            bluetoothService.addCommand(BleCmdTDOnlineGetOnlineData(
                isFirstRequest = false,
                password = password
            ))
            // Signal strength is requested right after the data command, so every get-all-data
            // call also triggers an RSSI read.
            bluetoothService.sendMeRssi()
        }
    }

    override fun sendCommandGetOnlineData(
        bluetoothService: BleServiceOnCallback?,
        password: String,
        action: (() -> Unit)?
    )
    {
        if (bluetoothService != null)
        {
            action?.invoke()

            // Queues the same request as sendCommandGetAllData (isFirstRequest false), then the
            // same RSSI request.
            bluetoothService.addCommand(BleCmdTDOnlineGetOnlineData(
                isFirstRequest = false,
                password = password
            ))
            bluetoothService.sendMeRssi()
        }
    }
}
