/*
 * Supplies DuBleSettingsRepositoryImpl instances as a no-argument function, each call building a
 * new repository bound to the stored Application.
 */
package ru.peltera.config.ui.configurator.ble.du.settings.presenter

import android.app.Application

import ru.peltera.config.ui.configurator.ble.du.settings.repository.DuBleSettingsRepositoryImpl

class DuBleSettingsRepositoryFactory(
    private val applicationContext: Application
) : () -> DuBleSettingsRepositoryImpl {
    override fun invoke(): DuBleSettingsRepositoryImpl {
        return DuBleSettingsRepositoryImpl(applicationContext)
    }
}
