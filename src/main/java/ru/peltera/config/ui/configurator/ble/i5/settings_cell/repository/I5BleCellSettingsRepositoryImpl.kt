/*
 * Turns each repository call into a BLE command object and queues it on the given service with
 * addCommand. When the service is null nothing happens: neither the action callback nor the
 * command runs. Otherwise the optional action runs first, synchronously, and only then is the
 * command queued. Cell commands carry screenTag, while the two password commands do not.
 */
package ru.peltera.config.ui.configurator.ble.i5.settings_cell.repository

import android.app.Application
import org.kodein.di.Kodein
import org.kodein.di.KodeinAware
import org.kodein.di.android.closestKodein
import org.kodein.di.generic.instance
import ru.peltera.config.internal.service.bluetooth.BleServiceOnCallback
import ru.peltera.config.model.command_ble.BleCmdCreatePassword
import ru.peltera.config.model.command_ble.BleCmdEnterPassword
import ru.peltera.config.model.command_ble.i5.BleCmdI5GetCalibrationTable
import ru.peltera.config.model.command_ble.i5.BleCmdI5GetCellAllData
import ru.peltera.config.model.command_ble.i5.BleCmdI5UseWithRecalculate
import ru.peltera.config.model.command_ble.i5.BleCmdUseWithCalibrationTable
import ru.peltera.config.repository.shared_preference.SharedPrefRepository

class I5BleCellSettingsRepositoryImpl(appContext: Application) : I5BleCellSettingsRepository, KodeinAware {

    /**
     * Kodein is resolved from the application context, and the sharedPref delegate below depends
     * on it.
     */
    override val kodein: Kodein by closestKodein(appContext)

    private val sharedPref: SharedPrefRepository by instance()

    /**
     * Lazily computed, fully qualified class name, attached as the tag to every cell command sent
     * from here.
     */
    private val screenTag by lazy { javaClass.name }


    /**
     * Reads the stored flag from shared preferences, with no BLE traffic.
     */
    override fun getBleSensorPasswordInstallState() = sharedPref.sensorPasswordInstall

    override fun sendCmdGetCellAllData(bluetoothService: BleServiceOnCallback?, isFirstRequest: Boolean, cellNumber: Int, action: (() -> Unit)?) {
        bluetoothService?.let {
            // The action runs before addCommand, so any state it changes is already set when the
            // command is queued.
            action?.invoke()
            it.addCommand(BleCmdI5GetCellAllData(isFirstRequest, cellNumber, screenTag))
        }
    }


    override fun sendCmdUseWithRecalculate(bluetoothService: BleServiceOnCallback?, isOn: Boolean, cellNumber: Int, password: String?, action: (() -> Unit)?) {
        bluetoothService?.let {
            action?.invoke()
            it.addCommand(BleCmdI5UseWithRecalculate(cellNumber, isOn, password, screenTag))
        }
    }

    override fun sendCmdUseWithCalibrationTable(bluetoothService: BleServiceOnCallback?, isOn: Boolean, cellNumber: Int, password: String?, action: (() -> Unit)?) {
        bluetoothService?.let {
            action?.invoke()
            it.addCommand(BleCmdUseWithCalibrationTable(cellNumber, isOn, password, screenTag))
        }
    }

    override fun sendCmdEnterPassword(bluetoothService: BleServiceOnCallback?, password: String, actionId: Int, action: (() -> Unit)?) {
        bluetoothService?.let {
            action?.invoke()
            // This command gets no screenTag, unlike the cell commands.
            it.addCommand(BleCmdEnterPassword(password, actionId))
        }
    }

    override fun sendCmdCreatePassword(bluetoothService: BleServiceOnCallback?, password: String, actionId: Int, action: (() -> Unit)?) {
        bluetoothService?.let {
            action?.invoke()
            it.addCommand(BleCmdCreatePassword(password, actionId))
        }
    }

    override fun sendCmdGetCalibrationTable(bluetoothService: BleServiceOnCallback?, cellNumber: Int, action: (() -> Unit)?) {
        bluetoothService?.let {
            action?.invoke()
            it.addCommand(BleCmdI5GetCalibrationTable(cellNumber, screenTag))
        }
    }

}
