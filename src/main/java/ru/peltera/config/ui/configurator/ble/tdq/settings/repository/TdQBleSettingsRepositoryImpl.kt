/*
 * Reads the installed-sensor-password flag from SharedPrefRepository, which comes from the Kodein
 * container found through the given application context.
 */
package ru.peltera.config.ui.configurator.ble.tdq.settings.repository

import android.content.Context
import org.kodein.di.KodeinAware
import org.kodein.di.android.closestKodein
import org.kodein.di.generic.instance
import ru.peltera.config.repository.shared_preference.SharedPrefRepository

class TdQBleSettingsRepositoryImpl(applicationContext: Context) : TdQBleSettingsRepository, KodeinAware {

    override val kodein by closestKodein(applicationContext)

    /**
     * Delegated lazily, so the Kodein lookup happens on first read of the flag.
     */
    private val sharedPref: SharedPrefRepository by instance()

    override fun getBleSensorPasswordInstallState(): Boolean = sharedPref.sensorPasswordInstall
}
