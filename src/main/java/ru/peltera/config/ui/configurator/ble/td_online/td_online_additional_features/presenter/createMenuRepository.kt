/*
 * Returns a factory lambda rather than a repository. Each call of the returned function builds a
 * new TdOnlineBleDeviceMenuRepositoryImpl from the same captured Application.
 */
package ru.peltera.config.ui.configurator.ble.td_online.td_online_additional_features.presenter

import android.app.Application

import ru.peltera.config.ui.configurator.ble.td_online.td_online_menu.repository.TdOnlineBleDeviceMenuRepositoryImpl

internal fun createMenuRepository(
    applicationContext: Application
): () -> TdOnlineBleDeviceMenuRepositoryImpl = {
    TdOnlineBleDeviceMenuRepositoryImpl(applicationContext)
}
