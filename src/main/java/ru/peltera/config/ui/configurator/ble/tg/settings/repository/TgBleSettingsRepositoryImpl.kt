/*
 * Answers whether a sensor password is installed by reading shared preferences. The
 * SharedPrefRepository comes from the application's Kodein container, and the getter reads it on
 * each access instead of storing the value.
 */
package ru.peltera.config.ui.configurator.ble.tg.settings.repository

import android.content.Context
import org.kodein.di.Kodein
import org.kodein.di.KodeinAware
import org.kodein.di.android.closestKodein
import org.kodein.di.generic.instance
import ru.peltera.config.repository.shared_preference.SharedPrefRepository

class TgBleSettingsRepositoryImpl(applicationContext: Context) : TgBleSettingsRepository, KodeinAware {
    override val kodein: Kodein by closestKodein(applicationContext)

    private val sharedPref: SharedPrefRepository by instance()

    override val bleSensorPasswordInstallState: Boolean
        get() = sharedPref.sensorPasswordInstall
}
