/*
 * Creates a new TdOnlineBleDeviceDataRepositoryImpl from the held Application on each call and
 * caches nothing, so callers decide whether to reuse it.
 */
package ru.peltera.config.ui.configurator.ble.td_online.td_online_device_data.presenter

import android.app.Application

import ru.peltera.config.ui.configurator.ble.td_online.td_online_device_data.repository.TdOnlineBleDeviceDataRepositoryImpl

class RepositoryFactory(private val applicationContext: Application) : () -> TdOnlineBleDeviceDataRepositoryImpl {
    override fun invoke(): TdOnlineBleDeviceDataRepositoryImpl =
        TdOnlineBleDeviceDataRepositoryImpl(applicationContext)
}
