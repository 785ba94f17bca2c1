/*
 * Implements the repository by turning each request into a BLE command object and handing it to
 * the service's addCommand. Kodein, found through the application context, supplies the
 * shared-preferences repository. Each request method does nothing when the service is null.
 * Otherwise it runs the optional action first and then adds the command, so a callback such as
 * ShowProgressAction takes effect before the command is added. Screen commands carry screenTag,
 * while password commands carry actionId instead.
 */
package ru.peltera.config.ui.configurator.ble.i5.windows.window.repository

import android.app.Application

import org.kodein.di.KodeinAware
import org.kodein.di.android.closestKodein
import org.kodein.di.generic.instance

import ru.peltera.config.internal.service.bluetooth.BleServiceOnCallback
import ru.peltera.config.model.command_ble.BleCmdCheckPasswordIsInstall
import ru.peltera.config.model.command_ble.BleCmdCreatePassword
import ru.peltera.config.model.command_ble.BleCmdEnterPassword
import ru.peltera.config.model.command_ble.i5.BleCmdI5GetAllData
import ru.peltera.config.model.command_ble.i5.BleCmdI5GetWindowAllDataWithoutSwitches
import ru.peltera.config.model.command_ble.i5.BleCmdI5GetWindowCellSensorLevel
import ru.peltera.config.model.command_ble.i5.BleCmdI5GetWindowMode
import ru.peltera.config.model.command_ble.i5.BleCmdI5SetWindowMode
import ru.peltera.config.repository.shared_preference.SharedPrefRepository

class I5WindowCellRepositoryImpl(appContext: Application)  : I5WindowCellRepository, KodeinAware {
    /**
     * Container found from the application context; sharedPref below is resolved from it on first
     * access.
     */
    override val kodein by closestKodein(appContext)

    private val sharedPref: SharedPrefRepository by instance()
    /**
     * Computed once, on first use; javaClass gives the runtime class, so a subclass would report
     * its own name.
     */
    private val screenTag: String by lazy{this.javaClass.name}

    /**
     * Reads the stored flag from shared preferences and sends no BLE command.
     */
    override fun getBleSensorPasswordInstallState(): Boolean {
        return sharedPref.sensorPasswordInstall
    }

    override fun sendCmdCheckPasswordInstall(
        bluetoothService: BleServiceOnCallback?,
        action: (() -> Unit)?
    ) {
        // apply makes the service the receiver, so addCommand is the service's own method; with a
        // null service neither the action nor the command runs.
        bluetoothService?.apply {
            action?.invoke()
            addCommand(BleCmdCheckPasswordIsInstall())
        }
    }

    override fun getWindowMode(
        bluetoothService: BleServiceOnCallback?,
        action: (() -> Unit)?

    ) {
        bluetoothService?.apply {
            action?.invoke()
            addCommand(BleCmdI5GetWindowMode())
        }
    }

    /**
     * Builds the same BleCmdI5GetWindowCellSensorLevel command as getSensorLevel, from the same
     * arguments.
     */
    override fun getSensorTemperature(
        bluetoothService: BleServiceOnCallback?,
        isFirstRequest: Boolean,
        cellNumber: Int,
        action: (() -> Unit)?

    ) {
        bluetoothService?.apply {
            action?.invoke()
            addCommand(BleCmdI5GetWindowCellSensorLevel(isFirstRequest, cellNumber, screenTag))
        }
    }

    override fun sendCommandGetAllData(
        bluetoothService: BleServiceOnCallback?,
        isFirstRequest: Boolean,
        action: (() -> Unit)?
    ) {
        bluetoothService?.apply {
            action?.invoke()
            addCommand(BleCmdI5GetAllData(isFirstRequest, screenTag))
        }
    }

    override fun sendCommandChangeWindowMode(
        bluetoothService: BleServiceOnCallback?,
        windowId: Int,
        cellId: Int,
        windowMode: Int,
        password: String?,
        action: (() -> Unit)?
    ) {
        bluetoothService?.apply {
            action?.invoke()
            // password may be null and goes to the command unchanged, together with screenTag.
            addCommand(BleCmdI5SetWindowMode(windowId, cellId, windowMode, password, screenTag))
        }
    }

    override fun sendCommandGetAllDataWithoutSwitch(
        bluetoothService: BleServiceOnCallback?,
        isFirstRequest: Boolean,
        action: (() -> Unit)?
    ) {
        bluetoothService?.apply {
            action?.invoke()
            addCommand(BleCmdI5GetWindowAllDataWithoutSwitches(isFirstRequest, screenTag))
        }
    }

    override fun sendCmdEnterPassword(
        bluetoothService: BleServiceOnCallback?,
        password: String,
        actionId: Int,
        action: (() -> Unit)?
    ) {
        bluetoothService?.apply {
            action?.invoke()
            // The password commands here and in sendCmdCreatePassword take actionId rather than
            // screenTag.
            addCommand(BleCmdEnterPassword(password, actionId))
        }
    }

    override fun sendCmdCreatePassword(
        bluetoothService: BleServiceOnCallback?,
        password: String,
        actionId: Int,
        action: (() -> Unit)?
    ) {
        bluetoothService?.apply {
            action?.invoke()
            addCommand(BleCmdCreatePassword(password, actionId))
        }
    }

    override fun getSensorLevel(
        bluetoothService: BleServiceOnCallback?,
        isFirstRequest: Boolean,
        cellNumber: Int,
        action: (() -> Unit)?
    ) {
        bluetoothService?.apply {
            action?.invoke()
            addCommand(BleCmdI5GetWindowCellSensorLevel(isFirstRequest, cellNumber, screenTag))
        }
    }
}
