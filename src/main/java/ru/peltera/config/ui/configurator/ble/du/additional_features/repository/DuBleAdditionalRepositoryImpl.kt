/*
 * Reads the sensor-password flag from SharedPrefRepository, resolved lazily from the Kodein
 * container reached through the application context.
 */
package ru.peltera.config.ui.configurator.ble.du.additional_features.repository

import android.content.Context
import org.kodein.di.KodeinAware
import org.kodein.di.android.closestKodein
import org.kodein.di.generic.instance
import ru.peltera.config.repository.shared_preference.SharedPrefRepository

class DuBleAdditionalRepositoryImpl(applicationContext: Context) : DuBleAdditionalRepository, KodeinAware {

    override val kodein by closestKodein(applicationContext)

    private val sharedPref by instance<SharedPrefRepository>()

    /**
     * Computed getter, not a stored copy, so each read returns the preference's current value.
     */
    override val bleSensorPasswordInstallState: Boolean
        get() = sharedPref.sensorPasswordInstall
}
