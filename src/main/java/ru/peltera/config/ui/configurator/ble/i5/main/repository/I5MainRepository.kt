/*
 * Contract for requesting all of an i5 device's data through a Bluetooth service, with a
 * first-request flag and an optional action.
 */
package ru.peltera.config.ui.configurator.ble.i5.main.repository

import ru.peltera.config.internal.service.bluetooth.BleServiceOnCallback

interface I5MainRepository {
    /**
     * Метод для запроса всех данных устройства
     */
    fun sendCommandGetAllData(bluetoothService: BleServiceOnCallback?,
                              isFirstRequest:Boolean,
                              action: (() -> Unit)? = null)
}
