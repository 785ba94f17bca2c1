/*
 * Implements the repository by wrapping each request in a BLE command object and handing it to the
 * given service's addCommand, and by reading the password-install flag from SharedPrefRepository.
 * Both the Kodein container and sharedPref are property delegates, resolved from the Kodein
 * closest to the supplied context.
 */
package ru.peltera.config.ui.configurator.ble.td.td_additional_settings.repository

import android.content.Context

import org.kodein.di.Kodein
import org.kodein.di.KodeinAware
import org.kodein.di.android.closestKodein
import org.kodein.di.generic.instance

import ru.peltera.config.internal.service.bluetooth.BleServiceOnCallback
import ru.peltera.config.model.command_ble.BleCmdCheckPasswordIsInstall
import ru.peltera.config.model.command_ble.BleCmdCreatePassword
import ru.peltera.config.model.command_ble.BleCmdEnterPassword
import ru.peltera.config.model.command_ble.td.BleCmdTDSynchronizeTime
import ru.peltera.config.repository.shared_preference.SharedPrefRepository

class TdBleAdditionalRepositoryImpl(
    applicationContext: Context
) : TdBleAdditionalRepository, KodeinAware {

    override val kodein: Kodein by closestKodein(applicationContext)

    private val sharedPref by instance<SharedPrefRepository>()

    /**
     * This is a getter, so every read goes back to the preferences and reflects the latest stored
     * value rather than a snapshot.
     */
    override val bleSensorPasswordInstallState: Boolean get() = sharedPref.sensorPasswordInstall

    override fun sendCmdCheckPasswordInstall(bluetoothService: BleServiceOnCallback?, action: (() -> Unit)?) {
        bluetoothService?.let {
            // The action runs before addCommand, so a progress callback such as
            // SyncTimeProgressAction is in place before the command is added.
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
        bluetoothService?.let {
            action?.invoke()
            bluetoothService.addCommand(BleCmdEnterPassword(password, actionId))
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
            bluetoothService.addCommand(BleCmdCreatePassword(password, actionId))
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
            // The command takes the time first and the nullable password second, the reverse of
            // this method's parameter order.
            bluetoothService.addCommand(BleCmdTDSynchronizeTime(unixTime, password))
        }
    }
}
