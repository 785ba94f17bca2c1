/*
 * Queues BLE commands on a Bluetooth service to delete, create or enter a password, check whether
 * a password is installed, or reboot the device, and reads a stored password-installed flag from
 * shared preferences. Dependencies come from the Kodein container found through the application
 * context and are resolved on first access. Every send method follows the same path: with a null
 * service nothing happens, otherwise the optional action runs and then the command is added.
 */
package ru.peltera.config.ui.configurator.ble.i5.additional_features.repository

import android.app.Application
import org.kodein.di.Kodein
import org.kodein.di.KodeinAware
import org.kodein.di.android.closestKodein
import org.kodein.di.generic.instance

import ru.peltera.config.internal.service.bluetooth.BleServiceOnCallback
import ru.peltera.config.model.command_ble.BleCmdCheckPasswordIsInstall
import ru.peltera.config.model.command_ble.BleCmdCreatePassword
import ru.peltera.config.model.command_ble.BleCmdDeletePassword
import ru.peltera.config.model.command_ble.BleCmdEnterPassword
import ru.peltera.config.model.command_ble.BleCmdRebootDevice
import ru.peltera.config.repository.shared_preference.SharedPrefRepository

/** Communication repo with device */
class I5AdditionalRepositoryImpl(appContext: Application): I5AdditionalRepository, KodeinAware {

    /** Closest Kodein container */
    override val kodein: Kodein by closestKodein(appContext)

    /** Shared pref repo */
    private val sharedPref : SharedPrefRepository by instance()

    /** Screen tag */
    private val screenTag: String by lazy { javaClass.name }

    /** Get ble sensor password install state*/
    override fun getBleSensorPasswordInstallState(): Boolean = sharedPref.sensorPasswordInstall


    /** Send command delete password, prepare UI callbacks */
    override fun sendCmdDeletePassword(bluetoothService: BleServiceOnCallback?, password: String, action : (() -> Unit)?) {
        // A null bluetoothService skips both the action and the command, so UI callbacks fire only
        // when a command is really queued.
        bluetoothService?.let {
            // The action runs before addCommand, so any UI state it sets is already in place when
            // the command is queued.
            action?.invoke()
            bluetoothService.addCommand(BleCmdDeletePassword(password.toString()))
        }
    }

    /** Send command create password, prepare UI callbacks */
    override fun sendCmdCreatePassword(bluetoothService: BleServiceOnCallback?, password: String, action : (() -> Unit)?) {
        // Same null rule as deletion: no service means no action and no command.
        bluetoothService?.let {
            action?.invoke()
            bluetoothService.addCommand(BleCmdCreatePassword(password.toString()))
        }
    }

    /** Send command enter password */
    override fun sendCmdEnterPassword(bluetoothService: BleServiceOnCallback?, password: String, action : (() -> Unit)?) {
        // Same null rule: no service means no action and no command.
        bluetoothService?.let {
            action?.invoke()
            bluetoothService.addCommand(BleCmdEnterPassword(password.toString()))
        }
    }

    /** Send command enter into dfu mode */
    override fun sendCmdEnterIntoDfuMode(bluetoothService: BleServiceOnCallback?, password: String?, action: (() -> Unit)?) {
        // Here the password may be null and is passed to the command unchanged.
        bluetoothService?.let {
            action?.invoke()
            // The command queued for this request is BleCmdRebootDevice.
            bluetoothService.addCommand(BleCmdRebootDevice(password))

        }
    }

    /** Send cmd check password is install */
    override fun sendCmdCheckPasswordInstall(bluetoothService: BleServiceOnCallback?, action: (() -> Unit)?) {
        bluetoothService?.let {
            action?.invoke()
            // The only command built with no arguments, since this request takes no password.
            bluetoothService.addCommand(BleCmdCheckPasswordIsInstall())
        }
    }
}
