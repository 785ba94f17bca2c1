package ru.peltera.config.ui.configurator.ble.td_online.td_online_settings.repository

/**
 * Exposes only the stored sensor-password install flag to the settings screen.
 */
interface TdOnlineBleSettingsRepository {
    /**
     * True when the saved sensor-password install flag is set.
     */
    fun getBleSensorPasswordInstallState(): Boolean
}
