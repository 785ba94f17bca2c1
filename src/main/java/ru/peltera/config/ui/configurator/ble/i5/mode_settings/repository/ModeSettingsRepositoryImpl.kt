/*
 * Implements ModeSettingsRepository by turning each request into a BLE command object and queuing
 * it on the given BleServiceOnCallback. The password-install flag is read from
 * SharedPrefRepository, which is resolved through the application's Kodein. Every send method
 * follows one pattern: with a null service it does nothing, neither the action nor the command.
 * Otherwise it runs the action first and then adds the command. The read and mode commands carry
 * screenTag, this class's name, alongside their payload.
 */
package ru.peltera.config.ui.configurator.ble.i5.mode_settings.repository

import android.app.Application
import org.kodein.di.KodeinAware
import org.kodein.di.android.closestKodein
import org.kodein.di.generic.instance
import ru.peltera.config.internal.service.bluetooth.BleServiceOnCallback
import ru.peltera.config.model.command_ble.BleCmdCheckPasswordIsInstall
import ru.peltera.config.model.command_ble.BleCmdCreatePassword
import ru.peltera.config.model.command_ble.BleCmdEnterPassword
import ru.peltera.config.model.command_ble.i5.BleCmdI5GetAllData
import ru.peltera.config.model.command_ble.i5.BleCmdI5SetActiveModeWithPeriodic
import ru.peltera.config.model.command_ble.i5.BleCmdI5SetPassiveMode
import ru.peltera.config.repository.shared_preference.SharedPrefRepository

/**
 * Класс репозитория для передачи данных между экраном и Bluetooth
 *
 * @param appContext [Application] - контекст приложения
 */
class ModeSettingsRepositoryImpl(appContext: Application) : ModeSettingsRepository,
    KodeinAware {

    /**
     * Kodein is resolved from the application context passed to the constructor rather than from a
     * UI component.
     */
    override val kodein by closestKodein(appContext)
    /**
     * The instance delegate resolves the repository on first access to sharedPref, which needs
     * kodein above to be ready.
     */
    private val sharedPref by instance<SharedPrefRepository>()

    /**
     * Fully qualified class name, computed once and sent with the read and mode commands.
     */
    private val screenTag: String by lazy { this.javaClass.name }

    override fun getBleSensorPasswordInstallState(): Boolean = sharedPref.sensorPasswordInstall

    override fun sendCmdCheckPasswordInstall(
        bluetoothService: BleServiceOnCallback?,
        action: (() -> Unit)?
    ) {
        bluetoothService?.let {
            // The action runs before addCommand, so its effects are already in place when the
            // command is queued.
            action?.invoke()
            it.addCommand(BleCmdCheckPasswordIsInstall())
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
            it.addCommand(
                BleCmdEnterPassword(
                    password = password,
                    actionId = actionId
                )
            )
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
            it.addCommand(
                BleCmdCreatePassword(
                    password = password,
                    actionId = actionId
                )
            )
        }
    }

    override fun getCurrentMode(
        bluetoothService: BleServiceOnCallback?,
        isFirstRequest: Boolean,
        action: (() -> Unit)?
    ) {
        bluetoothService?.let {
            action?.invoke()
            it.addCommand(
                BleCmdI5GetAllData(
                    isFirstRequest = isFirstRequest,
                    screenTag = screenTag
                )
            )
        }
    }

    override fun sendCmdSetActiveModePeriodic(
        bluetoothService: BleServiceOnCallback?,
        password: String?,
        periodic: Int,
        action: (() -> Unit)?
    ) {
        bluetoothService?.let {
            action?.invoke()
            // The periodic value is passed into the command unchecked, since no range is enforced
            // here, and a null password is passed as it is.
            it.addCommand(
                BleCmdI5SetActiveModeWithPeriodic(
                    periodic = periodic,
                    password = password,
                    screenTag = screenTag
                )
            )
        }
    }

    override fun sendCmdSetPassiveMode(
        bluetoothService: BleServiceOnCallback?,
        password: String?,
        action: (() -> Unit)?
    ) {
        // Same null-service guard as the other senders: a null service skips both the action and
        // the command.
        bluetoothService?.let {
            action?.invoke()
            it.addCommand(
                BleCmdI5SetPassiveMode(
                    password = password,
                    screenTag = screenTag
                )
            )
        }
    }
}
