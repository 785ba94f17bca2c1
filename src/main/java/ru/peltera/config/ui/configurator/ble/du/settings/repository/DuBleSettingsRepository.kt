/*
 * Read-only access to whether a BLE sensor password has been installed.
 */
package ru.peltera.config.ui.configurator.ble.du.settings.repository

interface DuBleSettingsRepository {

    val bleSensorPasswordInstallState: Boolean
}
