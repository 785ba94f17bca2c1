/*
 * Supplies a lambda that builds the settings repository from the application context.
 */
package ru.peltera.config.ui.configurator.ble.td_online.td_online_settings.presenter

import android.app.Application

import ru.peltera.config.ui.configurator.ble.td_online.td_online_settings.repository.TdOnlineBleSettingsRepositoryImpl

/**
 * Each call of the returned lambda makes a new repository that shares the captured Application.
 */
internal fun repositoryFactory(
        applicationContext: Application
): () -> TdOnlineBleSettingsRepositoryImpl = {
    TdOnlineBleSettingsRepositoryImpl(applicationContext)
}
