/*
 * Reads the sensor password install flag from shared preferences, getting SharedPrefRepository
 * through the Kodein container closest to the given context.
 */
package ru.peltera.config.ui.configurator.ble.du.settings.repository

import android.content.Context

import org.kodein.di.Kodein
import org.kodein.di.KodeinAware
import org.kodein.di.android.closestKodein
import org.kodein.di.generic.instance

import ru.peltera.config.repository.shared_preference.SharedPrefRepository

class DuBleSettingsRepositoryImpl(applicationContext: Context) : DuBleSettingsRepository, KodeinAware {

    override val kodein: Kodein by closestKodein(applicationContext)

    private val sharedPref: SharedPrefRepository by instance()

    /**
     * Read from preferences on every access, so later changes show without any caching here.
     */
    override val bleSensorPasswordInstallState: Boolean
        get() = sharedPref.sensorPasswordInstall
}
