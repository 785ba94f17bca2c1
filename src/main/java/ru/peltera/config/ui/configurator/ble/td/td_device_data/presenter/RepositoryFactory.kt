/*
 * Factory that builds the device data repository from the Application context; each invocation
 * constructs a fresh TdBleDeviceDataRepositoryImpl instead of returning a cached one.
 */
package ru.peltera.config.ui.configurator.ble.td.td_device_data.presenter

import android.app.Application
import ru.peltera.config.ui.configurator.ble.td.td_device_data.repository.TdBleDeviceDataRepositoryImpl

internal class RepositoryFactory(
    private val applicationContext: Application
) : () -> TdBleDeviceDataRepositoryImpl {

    override fun invoke(): TdBleDeviceDataRepositoryImpl {
        return TdBleDeviceDataRepositoryImpl(applicationContext)
    }

}
