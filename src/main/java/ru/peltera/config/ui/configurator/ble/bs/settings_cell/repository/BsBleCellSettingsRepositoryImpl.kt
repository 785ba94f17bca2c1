/*
 * Implements the cell settings repository by building one command object per call and handing it
 * to the Bluetooth service's addCommand. The password-install flag comes from
 * SharedPrefRepository, which is resolved through Kodein from the application context. Each send
 * method follows the same order: it returns at once if the service is null, otherwise it runs the
 * optional action and then queues the command. No method waits for or reads a reply; any response
 * has to be handled wherever the service delivers it.
 */
package ru.peltera.config.ui.configurator.ble.bs.settings_cell.repository

import android.content.Context
import org.kodein.di.Kodein
import org.kodein.di.KodeinAware
import org.kodein.di.android.closestKodein
import org.kodein.di.generic.instance
import ru.peltera.config.internal.service.bluetooth.BleServiceOnCallback
import ru.peltera.config.model.command_ble.BleCmdCreatePassword
import ru.peltera.config.model.command_ble.BleCmdEnterPassword
import ru.peltera.config.model.command_ble.bs.BleCmdBSAttachNewSensorByMacAddress
import ru.peltera.config.model.command_ble.bs.BleCmdBSAttachNewSensorByName
import ru.peltera.config.model.command_ble.bs.BleCmdBSDetachSensor
import ru.peltera.config.model.command_ble.bs.BleCmdBSDisableLLSParamList
import ru.peltera.config.model.command_ble.bs.BleCmdBSEnterEncryptionPasswordForCell
import ru.peltera.config.model.command_ble.bs.BleCmdBSGetCellAllData
import ru.peltera.config.model.command_ble.bs.BleCmdBSGetLlsConfig
import ru.peltera.config.repository.shared_preference.SharedPrefRepository

class BsBleCellSettingsRepositoryImpl(applicationContext: Context) :
        BsBleCellSettingsRepository, KodeinAware {
    /**
     * Kodein is looked up from the closest container reachable from applicationContext, and the
     * instance() delegates below resolve against it.
     */
    override val kodein: Kodein by closestKodein(applicationContext)
    /**
     * Resolved lazily through the delegate on first access, so Kodein must be set up before
     * getSensorPasswordInstallState is called.
     */
    private val sharedPref: SharedPrefRepository by instance()
    /**
     * The runtime class's fully qualified name, given as a tag to the detach and LLS config
     * commands.
     */
    private val screenTag: String = javaClass.name

    override fun getSensorPasswordInstallState(): Boolean {
        // Reads the preference value on every call, with no caching in this class.
        return sharedPref.sensorPasswordInstall
    }

    override fun sendCmdEnterPassword(
            bluetoothService: BleServiceOnCallback?,
            password: String,
            actionId: Int,
            action: (() -> Unit)?
    ) {
        // With no service, the method returns without running action and without queueing a
        // command, so a caller cannot rely on action having run.
        if (bluetoothService == null) return

        // action runs synchronously before addCommand, so any state it changes is already in place
        // when the command is queued.
        action?.invoke()
        bluetoothService.addCommand(BleCmdEnterPassword(password, actionId))
    }

    override fun sendCmdCreatePassword(
            bluetoothService: BleServiceOnCallback?,
            password: String,
            actionId: Int,
            action: (() -> Unit)?
    ) {
        if (bluetoothService == null) return

        action?.invoke()
        bluetoothService.addCommand(BleCmdCreatePassword(password, actionId))
    }

    override fun sendCmdGetCellAllData(
        bluetoothService: BleServiceOnCallback?,
        isFirstRequest: Boolean,
        cellNumber: Int,
        action: (() -> Unit)?
    ) {
        if (bluetoothService == null) return

        action?.invoke()
        // isFirstRequest and cellNumber are passed straight into the command; this class does not
        // check the range of cellNumber.
        bluetoothService.addCommand(
            BleCmdBSGetCellAllData(isFirstRequest, cellNumber, "javaClass")
        )
    }

    override fun sendCmdAttachSensorByName(
        bluetoothService: BleServiceOnCallback?,
        password: String?,
        cellNumber: Int,
        sensorName: String,
        action: (() -> Unit)?
    ) {
        if (bluetoothService == null) return

        action?.invoke()
        // password may be null here and is passed on unchanged; the same holds for the other
        // password-taking commands below except the first two.
        bluetoothService.addCommand(
            BleCmdBSAttachNewSensorByName(password, cellNumber, sensorName)
        )
    }

    override fun sendCmdAttachSensorByMacAddress(
        bluetoothService: BleServiceOnCallback?,
        password: String?,
        cellNumber: Int,
        macAddress: String,
        action: (() -> Unit)?
    ) {
        if (bluetoothService == null) return

        action?.invoke()
        bluetoothService.addCommand(
            BleCmdBSAttachNewSensorByMacAddress(password, cellNumber, macAddress)
        )
    }

    override fun sendCmdDetachSensor(
        bluetoothService: BleServiceOnCallback?,
        password: String?,
        cellNumber: Int,
        action: (() -> Unit)?
    ) {
        if (bluetoothService == null) return

        action?.invoke()
        bluetoothService.addCommand(
            BleCmdBSDetachSensor(password, cellNumber, screenTag)
        )
    }

    override fun sendCmdGetLlsConfig(
        bluetoothService: BleServiceOnCallback?,
        action: (() -> Unit)?
    ) {
        if (bluetoothService == null) return

        action?.invoke()
        // Its first argument is always false when sent from this method, which takes no parameters
        // besides the service and action.
        bluetoothService.addCommand(
            BleCmdBSGetLlsConfig(false, screenTag)
        )
    }

    override fun sendCmdDisableLLSParamList(
        bluetoothService: BleServiceOnCallback?,
        password: String?,
        llsCellNumbers: Array<Int>,
        action: (() -> Unit)?
    ) {
        if (bluetoothService == null) return

        action?.invoke()
        // The caller's array is passed as the same reference, so changing it after this call may
        // affect the queued command.
        bluetoothService.addCommand(
            BleCmdBSDisableLLSParamList(password, llsCellNumbers)
        )
    }

    override fun sendCmdEnterEncryptionPassword(
        bluetoothService: BleServiceOnCallback?,
        password: String?,
        encryptionPassword: String,
        sensorCellNumber: Int,
        action: (() -> Unit)?
    ) {
        if (bluetoothService == null) return

        action?.invoke()
        // sensorCellNumber selects the cell the encryption password applies to, while password is
        // the separate access password.
        bluetoothService.addCommand(
            BleCmdBSEnterEncryptionPasswordForCell(password, encryptionPassword, sensorCellNumber)
        )
    }
}
