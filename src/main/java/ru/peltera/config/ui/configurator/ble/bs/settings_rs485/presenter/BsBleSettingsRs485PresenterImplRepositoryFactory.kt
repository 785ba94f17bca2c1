/*
 * Builds a BsBleSettingsRs485RepositoryImpl from the Application it holds, and each invoke call
 * returns a new repository instance.
 */
package ru.peltera.config.ui.configurator.ble.bs.settings_rs485.presenter

import android.app.Application

import ru.peltera.config.ui.configurator.ble.bs.settings_rs485.repository.BsBleSettingsRs485RepositoryImpl

/**
 * Создает репозиторий ru.peltera.config.ui.configurator.ble.bs.settings_rs485.repository.BsBleSettingsRs485RepositoryImpl.
 *
 * @return ru.peltera.config.ui.configurator.ble.bs.settings_rs485.repository.BsBleSettingsRs485RepositoryImpl
 */
internal class BsBleSettingsRs485PresenterImplRepositoryFactory(
    private val applicationContext: Application
) : () -> BsBleSettingsRs485RepositoryImpl {
    /**
     * The Application is the context the repository uses to look up its Kodein container for
     * dependencies.
     */
    override fun invoke() = BsBleSettingsRs485RepositoryImpl(applicationContext)
}
