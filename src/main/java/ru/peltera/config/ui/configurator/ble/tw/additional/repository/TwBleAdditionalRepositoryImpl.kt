/*
 * Reads the saved sensor-password flag from shared preferences and queues the password-installed
 * check command on a BLE service. Its dependencies come from the Kodein container nearest to the
 * given context, and property delegates resolve them lazily.
 */
package ru.peltera.config.ui.configurator.ble.tw.additional.repository

import android.content.Context

import org.kodein.di.Kodein
import org.kodein.di.KodeinAware
import org.kodein.di.android.closestKodein
import org.kodein.di.generic.instance

import ru.peltera.config.internal.service.bluetooth.BleServiceOnCallback
import ru.peltera.config.model.command_ble.BleCmdCheckPasswordIsInstall
import ru.peltera.config.repository.shared_preference.SharedPrefRepository

class TwBleAdditionalRepositoryImpl(
    applicationContext: Context
)
    : TwBleAdditionalRepository, KodeinAware
{
    // The given context must reach a Kodein container, because the sharedPref delegate resolves
    // through it.
    override val kodein: Kodein by closestKodein(applicationContext)

    private val sharedPref: SharedPrefRepository by instance()

    override fun getBleSensorPasswordInstallState(): Boolean = sharedPref.sensorPasswordInstall

    /** Отправка команды BleCmdCheckPasswordIsInstall; action вызывается перед отправкой */
    override fun sendCmdCheckPasswordInstall(bluetoothService: BleServiceOnCallback?, action: (() -> Unit)?) {
        // When the service is null nothing happens, and action is not invoked either.
        bluetoothService?.apply {
            // Runs just before the command is queued, and only when a service is present.
            action?.invoke()
            addCommand(BleCmdCheckPasswordIsInstall())
        }
    }
}
