/*
 * Factory function that builds a new cell settings repository bound to the application context on
 * every call.
 */
package ru.peltera.config.ui.configurator.ble.bs.settings_cell.presenter

import android.app.Application

import ru.peltera.config.ui.configurator.ble.bs.settings_cell.repository.BsBleCellSettingsRepositoryImpl

internal class RepositoryFactory(private val applicationContext: Application) : Function0<BsBleCellSettingsRepositoryImpl> {
    override fun invoke() = BsBleCellSettingsRepositoryImpl(applicationContext)
}
