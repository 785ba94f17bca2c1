/*
 * Implements the repository by wrapping each request in a command object and passing it to the
 * given service's addCommand, after running the caller's optional action. When the service is
 * null, the call does nothing and the action is not run either. The only state is a
 * Kodein-resolved SharedPrefRepository, read for the password flag, and a lazily computed
 * screenTag attached to some commands.
 */
package ru.peltera.config.ui.configurator.ble.i5.sensors.repository

import android.content.Context
import org.kodein.di.KodeinAware
import org.kodein.di.android.closestKodein
import org.kodein.di.generic.instance

import ru.peltera.config.internal.service.bluetooth.BleServiceOnCallback
import ru.peltera.config.model.command_ble.BleCmdCheckPasswordIsInstall
import ru.peltera.config.model.command_ble.BleCmdCreatePassword
import ru.peltera.config.model.command_ble.BleCmdEnterPassword
import ru.peltera.config.model.command_ble.bs.BleCmdBSGetLlsConfig
import ru.peltera.config.model.command_ble.i5.BleCmdI5AttachNewSensorByMacAddress
import ru.peltera.config.model.command_ble.i5.BleCmdI5AttachNewSensorByName
import ru.peltera.config.model.command_ble.i5.BleCmdI5AttachNewSensorByNetworkAddress
import ru.peltera.config.model.command_ble.i5.BleCmdI5DetachSensor
import ru.peltera.config.model.command_ble.i5.BleCmdI5GetAllData
import ru.peltera.config.repository.shared_preference.SharedPrefRepository

class I5BleDeviceDataRepositoryImpl(appContext: Context):
    I5BleDeviceDataRepository, KodeinAware {

    /**
     * The Kodein container is found from appContext, and sharedPref below is resolved from it on
     * first access, so the context's Kodein must bind SharedPrefRepository.
     */
    override val kodein by closestKodein(appContext)

    /**
     * The runtime class name, computed once on first use; it goes into the get-all-data, detach
     * and BSGetLlsConfig commands but not into the password or attach commands.
     */
    private val screenTag: String by lazy { this.javaClass.name }

    private val sharedPref by instance<SharedPrefRepository>()


    /**
     * Reads the stored flag only and sends nothing to the device, so it reflects whatever was last
     * saved in preferences.
     */
    override fun getBleSensorPasswordInstallState(): Boolean = sharedPref.sensorPasswordInstall

    override fun sendCmdCreatePassword(
        bluetoothService: BleServiceOnCallback?,
        password: String, actionId: Int, action: (() -> Unit)?
    )
    {
        if (bluetoothService != null)
        {
            // action runs before the command is added, so the caller's side effect has already
            // happened if addCommand throws, and never happens when the service is null.
            action?.invoke()
            bluetoothService.addCommand(BleCmdCreatePassword(password, actionId))
        }
    }

    override fun sendCmdCheckPasswordInstall(bluetoothService: BleServiceOnCallback?, action: (() -> Unit)?)
    {
        if (bluetoothService != null)
        {
            action?.invoke()
            bluetoothService.addCommand(BleCmdCheckPasswordIsInstall())
        }
    }

    override fun sendCmdEnterPassword(
        bluetoothService: BleServiceOnCallback?,
        password: String,
        actionId: Int, action: (() -> Unit)?
    )
    {
        if (bluetoothService != null)
        {
            action?.invoke()
            bluetoothService.addCommand(BleCmdEnterPassword(password, actionId))
        }
    }

    override fun sendCommandGetAllData(bluetoothService: BleServiceOnCallback?, isFirstRequest: Boolean, action: (() -> Unit)?)
    {
        if (bluetoothService != null)
        {
            action?.invoke()
            // isFirstRequest is forwarded unchanged; this class keeps no record of earlier
            // requests.
            bluetoothService.addCommand(BleCmdI5GetAllData(isFirstRequest, screenTag))
        }
    }

    override fun sendCmdAttachSensorByName(bluetoothService: BleServiceOnCallback?, password: String?, emptyCellNumber: Int, sensorName: String, action: (() -> Unit)?)
    {
        if (bluetoothService != null)
        {
            action?.invoke()
            // password may be null here and is passed through as it is to the command.
            bluetoothService.addCommand(BleCmdI5AttachNewSensorByName(password, emptyCellNumber, sensorName))
        }
    }

    override fun sendCmdAttachSensorByMacAddress(bluetoothService: BleServiceOnCallback?, password: String?, emptyCellNumber: Int, macAddress: String, action: (() -> Unit)?)
    {
        if (bluetoothService != null)
        {
            action?.invoke()
            bluetoothService.addCommand(BleCmdI5AttachNewSensorByMacAddress(password, emptyCellNumber, macAddress))
        }
    }

    override fun sendCmdAttachSensorByNetworkAddress(bluetoothService: BleServiceOnCallback?, password: String?, emptyCellNumber: Int, networkAddress: String, action: (() -> Unit)?)
    {
        if (bluetoothService != null)
        {
            action?.invoke()
            bluetoothService.addCommand(BleCmdI5AttachNewSensorByNetworkAddress(password, emptyCellNumber, networkAddress))
        }
    }

    override fun sendCmdDetachSensor(bluetoothService: BleServiceOnCallback?, password: String?, cellNumber: Int, action: (() -> Unit)?)
    {
        if (bluetoothService != null)
        {
            action?.invoke()
            // Same null guard and order as the other senders, with screenTag attached so the
            // command carries this class's name.
            bluetoothService.addCommand(BleCmdI5DetachSensor(password, cellNumber, screenTag))
        }
    }

    override fun sendBleCmdBSGetLlsConfig(bluetoothService: BleServiceOnCallback?, isFirstRequest: Boolean, action: (() -> Unit)?)
    {
        if (bluetoothService != null)
        {
            action?.invoke()
            // Builds a BS command rather than an I5 one, with the same isFirstRequest and
            // screenTag pair as the get-all-data request.
            bluetoothService.addCommand(BleCmdBSGetLlsConfig(isFirstRequest, screenTag))
        }
    }
}
