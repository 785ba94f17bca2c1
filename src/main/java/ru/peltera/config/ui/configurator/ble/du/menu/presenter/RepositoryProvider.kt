/*
 * A no-argument factory that builds a new TdBleDeviceDataRepositoryImpl from the stored
 * Application on every call, so each caller gets its own instance.
 */
package ru.peltera.config.ui.configurator.ble.du.menu.presenter

import android.app.Application

import ru.peltera.config.ui.configurator.ble.td.td_device_data.repository.TdBleDeviceDataRepositoryImpl

internal class RepositoryProvider(
    private val applicationContext: Application,
) : () -> TdBleDeviceDataRepositoryImpl {
    override fun invoke(): TdBleDeviceDataRepositoryImpl {
        return TdBleDeviceDataRepositoryImpl(this.applicationContext)
    }
}
