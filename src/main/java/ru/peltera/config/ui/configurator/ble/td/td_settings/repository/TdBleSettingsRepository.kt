package ru.peltera.config.ui.configurator.ble.td.td_settings.repository

import android.content.Context

/**
 * Builds the repository used by the presenters: `TdBleSettingsRepository(applicationContext)`.
 */
fun TdBleSettingsRepository(applicationContext: Context): TdBleSettingsRepository = TdBleSettingsRepositoryImpl(applicationContext)

interface TdBleSettingsRepository {
   /**
    * Read-only here; nothing in this interface can change the flag.
    */
   fun getBleSensorPasswordInstallState(): Boolean
}
