/*
 * Reads the password flag from shared preferences and queues one command object per call on the
 * given Bluetooth service. Its dependencies come from the Kodein container found through the
 * application context. Each send method does nothing when the service is null. Otherwise it runs
 * the optional action before adding its command.
 */
package ru.peltera.config.ui.configurator.ble.bs.additional_features.repository

import android.content.Context

import org.kodein.di.Kodein
import org.kodein.di.KodeinAware
import org.kodein.di.android.closestKodein
import org.kodein.di.generic.instance

import ru.peltera.config.internal.service.bluetooth.BleServiceOnCallback
import ru.peltera.config.model.command_ble.BleCmdCreatePassword
import ru.peltera.config.model.command_ble.BleCmdDeletePassword
import ru.peltera.config.model.command_ble.BleCmdEnterPassword
import ru.peltera.config.model.command_ble.BleCmdRebootDevice
import ru.peltera.config.model.command_ble.bs.BleCmdBsEnterIntoTestMode
import ru.peltera.config.repository.shared_preference.SharedPrefRepository

class BsBleAdditionalRepositoryImpl(applicationContext: Context): BsBleAdditionalRepository, KodeinAware {

    /**
     * Found from the context passed to the constructor; sharedPref is resolved from it lazily, on
     * first access.
     */
    override val kodein: Kodein by closestKodein(applicationContext)

    private val sharedPref: SharedPrefRepository by instance()

    /**
     * Reads the stored flag on each call and keeps no copy here.
     */
    override fun getBleSensorPasswordInstallState(): Boolean = sharedPref.sensorPasswordInstall

    override fun sendCmdEnterPassword(bluetoothService: BleServiceOnCallback?, password: String, action: (() -> Unit)?) {
        // With a null service, apply is skipped, so neither the action nor the command runs.
        bluetoothService?.apply {
            action?.invoke()
            addCommand(BleCmdEnterPassword(password))
        }
    }

    override fun sendCmdCreatePassword(bluetoothService: BleServiceOnCallback?, password: String, action: (() -> Unit)?) {
        bluetoothService?.apply {
            action?.invoke()
            addCommand(BleCmdCreatePassword(password))
        }
    }

    override fun sendCmdDeletePassword(bluetoothService: BleServiceOnCallback?, password: String, action: (() -> Unit)?) {
        bluetoothService?.apply {
            action?.invoke()
            addCommand(BleCmdDeletePassword(password))
        }
    }

    override fun sendCmdEnterIntoDfuMode(bluetoothService: BleServiceOnCallback?, password: String?, action: (() -> Unit)?) {
        bluetoothService?.apply {
            action?.invoke()
            // DFU entry is sent as a reboot command that carries the password, which may be null.
            addCommand(BleCmdRebootDevice(password))
        }
    }

    override fun sendCmdEnterIntoTestMode(bluetoothService: BleServiceOnCallback?, action: (() -> Unit)?) {
        bluetoothService?.apply {
            action?.invoke()
            // Test mode is the only command here that takes no password.
            addCommand(BleCmdBsEnterIntoTestMode())
        }
    }
}
