/*
 * Builds a command object for each request and hands it to the service's addCommand. The
 * password-install flag is read from injected shared preferences. Every send method follows the
 * same guard-then-send pattern around a service that may be null.
 */
package ru.peltera.config.ui.configurator.ble.bs.settings.repository

import android.content.Context
import org.kodein.di.KodeinAware
import org.kodein.di.android.closestKodein
import org.kodein.di.generic.instance
import ru.peltera.config.internal.service.bluetooth.BleServiceOnCallback
import ru.peltera.config.model.command_ble.BleCmdCreatePassword
import ru.peltera.config.model.command_ble.BleCmdEnterPassword
import ru.peltera.config.model.command_ble.bs.BleCmdBSChangeRs232PeriodAndMode
import ru.peltera.config.model.command_ble.bs.BleCmdBSGetAllData
import ru.peltera.config.repository.shared_preference.SharedPrefRepository

class BsBleSettingsRepositoryImpl(applicationContext: Context) : BsBleSettingsRepository,
    KodeinAware {
    /**
     * Kodein is resolved from the supplied context, and sharedPref is fetched from it lazily on
     * first use.
     */
    override val kodein by closestKodein(applicationContext)
    private val sharedPref by instance<SharedPrefRepository>()

    /**
     * This is a getter, so each read goes back to sharedPref instead of caching the value.
     */
    override val bleSensorPasswordInstallState: Boolean
        get() = sharedPref.sensorPasswordInstall

    override fun sendCmdEnterPassword(
        bluetoothService: BleServiceOnCallback?,
        password: String,
        action: (() -> Unit)?
    ) {
        // If the service is null, nothing runs, not even the action. Otherwise the action runs
        // before the command is added.
        bluetoothService?.let {
            action?.invoke()
            it.addCommand(BleCmdEnterPassword(password))
        }
    }

    override fun sendCmdCreatePassword(
        bluetoothService: BleServiceOnCallback?,
        password: String,
        action: (() -> Unit)?
    ) {
        bluetoothService?.let {
            action?.invoke()
            it.addCommand(BleCmdCreatePassword(password))
        }
    }

    override fun sendCmdGetAllData(bluetoothService: BleServiceOnCallback?, action: (() -> Unit)?) {
        bluetoothService?.let {
            action?.invoke()
            it.addCommand(BleCmdBSGetAllData(false))
        }
    }

    override fun sendCmdChangeRs232PeriodAndMode(
        bluetoothService: BleServiceOnCallback?,
        password: String?,
        period: Int?,
        mode: Int,
        action: (() -> Unit)?
    ) {
        bluetoothService?.let {
            action?.invoke()
            // A null password or period is passed to the command unchanged, because no check
            // happens here.
            it.addCommand(BleCmdBSChangeRs232PeriodAndMode(password, period, mode))
        }
    }
}
