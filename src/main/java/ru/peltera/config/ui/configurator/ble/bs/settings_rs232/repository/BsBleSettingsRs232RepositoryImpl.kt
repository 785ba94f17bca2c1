/*
 * Implements the repository by reading one flag from shared preferences and queuing Bluetooth LE
 * command objects on the service the caller passes in. All four send methods share one shape, so
 * the order of steps noted in the first one applies to each.
 */
package ru.peltera.config.ui.configurator.ble.bs.settings_rs232.repository

import android.content.Context

import org.kodein.di.Kodein
import org.kodein.di.KodeinAware
import org.kodein.di.android.closestKodein
import org.kodein.di.generic.instance

import ru.peltera.config.internal.service.bluetooth.BleServiceOnCallback
import ru.peltera.config.model.command_ble.BleCmdCreatePassword
import ru.peltera.config.model.command_ble.BleCmdEnterPassword
import ru.peltera.config.model.command_ble.bs.BleCmdBSChangeRs232CellFunction
import ru.peltera.config.model.command_ble.bs.BleCmdBSGetCellAllData
import ru.peltera.config.repository.shared_preference.SharedPrefRepository

class BsBleSettingsRs232RepositoryImpl(
    applicationContext: Context
): BsBleSettingsRs232Repository, KodeinAware {

    /**
     * Dependencies come from the Kodein container closest to the application context, and
     * sharedPref is resolved lazily through it.
     */
    override val kodein: Kodein by closestKodein(applicationContext)

    private val sharedPref: SharedPrefRepository by instance()

    override fun getSensorPasswordInstallState(): Boolean
        = sharedPref.sensorPasswordInstall

    override fun sendCmdEnterPassword(bluetoothService: BleServiceOnCallback?, password: String, action: (() -> Unit)?) {
        bluetoothService?.let {
            // The action runs only when a service exists, and always before the command is queued.
            // With a null service, neither the action nor the command happens.
            action?.invoke()
            it.addCommand(BleCmdEnterPassword(password = password))
        }
    }

    override fun sendCmdCreatePassword(bluetoothService: BleServiceOnCallback?, password: String, action: (() -> Unit)?) {
        bluetoothService?.let {
            action?.invoke()
            it.addCommand(BleCmdCreatePassword(password = password))
        }
    }

    /**
     * isFirstRequest and cellNumber are passed unchanged into the cell-data request.
     */
    override fun sendCmdGetRs232Config(bluetoothService: BleServiceOnCallback?, isFirstRequest: Boolean, cellNumber: Int, action: (() -> Unit)?) {
        bluetoothService?.let {
            action?.invoke()
            it.addCommand(BleCmdBSGetCellAllData(isFirstRequest, cellNumber))
        }
    }

    override fun sendCmdChangeRs232CellFunction(bluetoothService: BleServiceOnCallback?, password: String, cellNumber: Int, cellFunction: Int, action: (() -> Unit)?) {
        bluetoothService?.let {
            action?.invoke()
            // The two null arguments are passed as they stand, so only the password, the cell
            // number and the function are supplied.
            it.addCommand(
                BleCmdBSChangeRs232CellFunction(
                    password, cellNumber, null, null, cellFunction))
        }
    }
}
