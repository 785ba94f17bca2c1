package ru.peltera.config.ui.configurator.ble.tw.settings.repository

import android.content.Context

/**
 * Builds the repository used by the presenters: `TwBleSettingsRepository(applicationContext)`.
 */
fun TwBleSettingsRepository(applicationContext: Context): TwBleSettingsRepository = TwBleSettingsRepositoryImpl(applicationContext)

interface TwBleSettingsRepository {
    /**
     * The implementation rereads this on every access rather than caching it.
     */
    fun getBleSensorPasswordInstallState(): Boolean
}
