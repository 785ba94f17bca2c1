package ru.peltera.config.ui.configurator.ble.td.td_settings.repository

interface TdBleSettingsRepository {
   /**
    * Read-only here; nothing in this interface can change the flag.
    */
   val bleSensorPasswordInstallState: Boolean
}
