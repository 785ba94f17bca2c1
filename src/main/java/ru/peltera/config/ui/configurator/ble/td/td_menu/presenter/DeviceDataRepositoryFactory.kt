/*
 * A deferred factory in which each invocation builds a new TdBleDeviceDataRepositoryImpl from the
 * stored Application, so a repository exists only once someone calls it.
 */
package ru.peltera.config.ui.configurator.ble.td.td_menu.presenter

import android.app.Application

import ru.peltera.config.ui.configurator.ble.td.td_device_data.repository.TdBleDeviceDataRepositoryImpl

private class DeviceDataRepositoryFactory(
    private val applicationContext: Application
): () -> TdBleDeviceDataRepositoryImpl {
    override fun invoke(): TdBleDeviceDataRepositoryImpl {
        return TdBleDeviceDataRepositoryImpl(applicationContext)
    }
}
