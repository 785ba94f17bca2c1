/*
 * Factory function that builds an I5BleDeviceDataRepositoryImpl from the stored Application
 * whenever it is called.
 */
package ru.peltera.config.ui.configurator.ble.i5.sensors.presenter

import android.app.Application

import ru.peltera.config.ui.configurator.ble.i5.sensors.repository.I5BleDeviceDataRepositoryImpl

/**
 * Создание репозитория данных устройства
 */
internal class CreateBleDeviceDataRepository(
    private val applicationContext: Application,
): () -> I5BleDeviceDataRepositoryImpl {

    /**
     * Each call constructs a separate instance, so successive calls never share a repository.
     */
    override fun invoke() = I5BleDeviceDataRepositoryImpl(applicationContext)

}
