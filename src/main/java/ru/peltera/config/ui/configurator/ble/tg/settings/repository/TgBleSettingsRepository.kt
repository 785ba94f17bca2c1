/*
 * Gives read-only access to whether a sensor password is installed.
 */
package ru.peltera.config.ui.configurator.ble.tg.settings.repository

interface TgBleSettingsRepository {
    val bleSensorPasswordInstallState: Boolean
}
