/*
 * Clears the communicating-with-sensor flag, then restarts automatic optional-data updates.
 */
package ru.peltera.config.ui.configurator.ble.td.td_settings.presenter

internal suspend fun TdBleSettingsPresenterImpl.finishCommunicationAndUpdate() {
    setCommunicatedWithSensorState(false)
    startAutoUpdateOptionalData()
}
