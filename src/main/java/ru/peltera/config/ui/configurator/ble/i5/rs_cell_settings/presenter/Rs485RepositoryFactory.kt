/*
 * Factory that builds a BsBleSettingsRs485RepositoryImpl from the Application held since
 * construction.
 */
package ru.peltera.config.ui.configurator.ble.i5.rs_cell_settings.presenter

import android.app.Application

import ru.peltera.config.ui.configurator.ble.bs.settings_rs485.repository.BsBleSettingsRs485RepositoryImpl

/**
 * Специальный класс для создания репозитория
 * */
class Rs485RepositoryFactory(private val applicationContext: Application) :
    () -> BsBleSettingsRs485RepositoryImpl {

    /**
     * Each call creates a separate repository instance; nothing is cached.
     */
    override fun invoke(): BsBleSettingsRs485RepositoryImpl {
        return BsBleSettingsRs485RepositoryImpl(applicationContext)
    }
}
