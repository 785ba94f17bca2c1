/*
 * Turns base-station BLE requests into command objects and queues them on a Bluetooth service. It
 * also exposes a password-installed flag stored in shared preferences. Dependencies come from the
 * Kodein container nearest the given context, through property delegates. Each send method takes a
 * nullable service and an optional callback that runs just before its command is queued.
 */
package ru.peltera.config.ui.configurator.ble.bs.online_data.adapter_ble.repository

import android.content.Context

import org.kodein.di.Kodein
import org.kodein.di.KodeinAware
import org.kodein.di.android.closestKodein
import org.kodein.di.generic.instance

import ru.peltera.config.internal.service.bluetooth.BleServiceOnCallback
import ru.peltera.config.model.command_ble.BleCmdCheckPasswordIsInstall
import ru.peltera.config.model.command_ble.BleCmdCreatePassword
import ru.peltera.config.model.command_ble.BleCmdEnterPassword
import ru.peltera.config.model.command_ble.bs.BleCmdBSAttachNewSensorByMacAddress
import ru.peltera.config.model.command_ble.bs.BleCmdBSAttachNewSensorByName
import ru.peltera.config.model.command_ble.bs.BleCmdBSDetachSensor
import ru.peltera.config.model.command_ble.bs.BleCmdBSGetAllData
import ru.peltera.config.repository.shared_preference.SharedPrefRepository

class BsBleOnlineDataRepositoryImpl(applicationContext: Context)
    : BsBleOnlineDataRepository,
    KodeinAware {

    /**
     * Found from the application context on first access; sharedPref is looked up through it, so
     * this must resolve first.
     */
    override val kodein: Kodein by closestKodein(applicationContext)

    /**
     * Resolved by type from the kodein above the first time bleSensorPasswordInstallState is read.
     */
    private val sharedPref: SharedPrefRepository by instance()

    /**
     * Fully qualified name of this class, computed once, then passed as screenTag to the
     * get-all-data and detach commands.
     */
    private val screenTag by lazy { javaClass.name }

    /**
     * Read from shared preferences on every access rather than cached, so it follows the latest
     * stored value.
     */
    override val bleSensorPasswordInstallState: Boolean
        get() = sharedPref.sensorPasswordInstall

    override fun sendCmdCheckPasswordInstall(bluetoothService: BleServiceOnCallback?,
                                             action: (() -> Unit)?) {
        // With a null service neither the callback nor the command runs, and the caller gets no
        // sign that nothing was sent.
        bluetoothService?.let {
            // The callback runs before queueing, so any state it sets exists before the command is
            // added.
            action?.invoke()
            bluetoothService.addCommand(BleCmdCheckPasswordIsInstall())
        }
    }

    override fun sendCmdEnterPassword(bluetoothService: BleServiceOnCallback?,
                                      password: String,
                                      actionId: Int,
                                      action: (() -> Unit)?) {
        bluetoothService?.let {
            action?.invoke()
            // The password and actionId go into the command unchanged; nothing here checks their
            // content.
            bluetoothService.addCommand(BleCmdEnterPassword(password, actionId))
        }
    }

    override fun sendCmdCreatePassword(bluetoothService: BleServiceOnCallback?,
                                       password: String,
                                       actionId: Int,
                                       action: (() -> Unit)?) {
        bluetoothService?.let {
            action?.invoke()
            bluetoothService.addCommand(BleCmdCreatePassword(password, actionId))
        }
    }

    override fun sendCommandGetAllData(bluetoothService: BleServiceOnCallback?,
                                       isFirstRequest: Boolean,
                                       action: (() -> Unit)?) {
        bluetoothService?.let {
            action?.invoke()
            // isFirstRequest is forwarded exactly as given, and screenTag labels the command with
            // this class name.
            bluetoothService.addCommand(BleCmdBSGetAllData(isFirstRequest = isFirstRequest,
                    screenTag = screenTag))
        }
    }

    override fun sendCmdAttachSensorByName(bluetoothService: BleServiceOnCallback?,
                                           password: String?,
                                           emptyCellNumber: Int,
                                           sensorName: String,
                                           action: (() -> Unit)?) {
        bluetoothService?.let {
            action?.invoke()
            // A null password is passed through as is; emptyCellNumber becomes cellNumber, with no
            // range check here.
            bluetoothService.addCommand(BleCmdBSAttachNewSensorByName(password = password, cellNumber = emptyCellNumber, deviceName = sensorName))
        }
    }

    override fun sendCmdAttachSensorByMacAddress(bluetoothService: BleServiceOnCallback?,
                                                 password: String?,
                                                 emptyCellNumber: Int,
                                                 macAddress: String,
                                                 action: (() -> Unit)?) {
        bluetoothService?.let {
            action?.invoke()
            // Same as attaching by name, but the sensor is identified by macAddress; neither
            // attach command carries screenTag.
            bluetoothService.addCommand(BleCmdBSAttachNewSensorByMacAddress(password = password, cellNumber = emptyCellNumber, macAddress = macAddress))
        }
    }

    override fun sendCmdDetachSensor(bluetoothService: BleServiceOnCallback?,
                                     password: String?,
                                     cellNumber: Int,
                                     action: (() -> Unit)?) {
        bluetoothService?.let {
            action?.invoke()
            // cellNumber is the cell to clear, and the command carries screenTag just like
            // get-all-data.
            bluetoothService.addCommand(BleCmdBSDetachSensor(password = password, cellNumber = cellNumber, screenTag = screenTag))
        }
    }
}
