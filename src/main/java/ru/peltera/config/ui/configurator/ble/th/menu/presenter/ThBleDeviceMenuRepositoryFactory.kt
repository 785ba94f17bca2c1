/*
 * Function object that builds a new TdBleDeviceDataRepositoryImpl on the application context each
 * time it is invoked. Callers can pass it as a plain factory and create repositories later or more
 * than once.
 */
package ru.peltera.config.ui.configurator.ble.th.menu.presenter

import android.app.Application

import ru.peltera.config.ui.configurator.ble.td.td_device_data.repository.TdBleDeviceDataRepositoryImpl

internal class ThBleDeviceMenuRepositoryFactory(
    private val applicationContext: Application
) : () -> TdBleDeviceDataRepositoryImpl {

    override fun invoke(): TdBleDeviceDataRepositoryImpl {
        return TdBleDeviceDataRepositoryImpl(
            applicationContext
        )
    }
}
