package ru.peltera.config.ui.configurator.ble.tw.settings.repository

interface TwBleSettingsRepository {
    /**
     * The implementation rereads this on every access rather than caching it.
     */
    val bleSensorPasswordInstallState: Boolean
}
