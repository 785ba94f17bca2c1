/*
 * Reports whether the BLE sensor password is installed by reading the sensorPasswordInstall flag
 * from the shared-preferences repository, which is resolved from the Kodein container found
 * through the given context.
 */
package ru.peltera.config.ui.configurator.ble.td.td_settings.repository

import android.content.Context

import org.kodein.di.Kodein
import org.kodein.di.KodeinAware
import org.kodein.di.generic.instance
import org.kodein.di.android.closestKodein

import ru.peltera.config.repository.shared_preference.SharedPrefRepository

class TdBleSettingsRepositoryImpl(
   applicationContext: Context,
) : KodeinAware, TdBleSettingsRepository {
   override val kodein: Kodein by closestKodein(applicationContext)
   /**
    * Kodein resolves this delegate lazily, on first access rather than at construction.
    */
   private val sharedPref: SharedPrefRepository by instance()

   // PUBLIC ===============================================================================

   override fun getBleSensorPasswordInstallState(): Boolean = sharedPref.sensorPasswordInstall
}
