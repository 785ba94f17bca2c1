/*
 * Implements the repository by reading the password-install flag from SharedPrefRepository, which
 * Kodein resolves from the container closest to the application context.
 */
package ru.peltera.config.ui.configurator.ble.td.tarirovka.start.repository

import android.content.Context
import org.kodein.di.Kodein
import org.kodein.di.KodeinAware
import org.kodein.di.android.closestKodein
import org.kodein.di.generic.instance
import ru.peltera.config.repository.shared_preference.SharedPrefRepository

class TarirBleStartRepositoryImpl(applicationContext: Context) : TarirBleStartRepository, KodeinAware {
    override val kodein: Kodein by closestKodein(applicationContext)
    private val sharedPref: SharedPrefRepository by instance()

    /**
     * A custom getter, so every read queries sharedPref again instead of keeping a copy.
     */
    override val bleSensorPasswordInstallState get() = sharedPref.sensorPasswordInstall
}
