/*
 * Marks sensor communication as ended, then resumes automatic optional-data updates.
 */
package ru.peltera.config.ui.configurator.ble.tw.settings.presenter

internal fun TwBleSettingsPresenterImpl.endCommunicationAndAutoUpdate() {
    setCommunicatedWithSensorState(false)
    startAutoUpdateOptionalData()
}
