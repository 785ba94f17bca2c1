/*
 * A factory function that builds a fresh TdBleDeviceDataRepositoryImpl from the held Application
 * context on every invocation.
 */
package ru.peltera.config.ui.configurator.ble.tw.menu.presenter

import android.app.Application

import ru.peltera.config.ui.configurator.ble.td.td_device_data.repository.TdBleDeviceDataRepositoryImpl

internal class TwBleDeviceMenuRepositoryFactory(
    private val applicationContext: Application
) : () -> TdBleDeviceDataRepositoryImpl {
    override fun invoke() = TdBleDeviceDataRepositoryImpl(applicationContext)
}
