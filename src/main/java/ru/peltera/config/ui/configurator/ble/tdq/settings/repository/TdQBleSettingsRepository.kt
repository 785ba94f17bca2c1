/*
 * Exposes whether a sensor password is installed, as a boolean.
 */
package ru.peltera.config.ui.configurator.ble.tdq.settings.repository

interface TdQBleSettingsRepository {
    fun getBleSensorPasswordInstallState(): Boolean
}
