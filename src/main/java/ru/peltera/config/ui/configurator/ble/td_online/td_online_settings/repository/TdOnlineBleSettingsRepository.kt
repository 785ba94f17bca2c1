/*
 * Declares the settings repository contract, plus a factory function of the same name that returns
 * the Kodein-backed implementation for a given context.
 */
package ru.peltera.config.ui.configurator.ble.td_online.td_online_settings.repository

import android.content.Context

/**
 * Builds the repository used by the presenters: `TdOnlineBleSettingsRepository(applicationContext)`.
 */
fun TdOnlineBleSettingsRepository(applicationContext: Context): TdOnlineBleSettingsRepository = TdOnlineBleSettingsRepositoryImpl(applicationContext)

interface TdOnlineBleSettingsRepository {
    fun getBleSensorPasswordInstallState(): Boolean
}
