/*
 * Exposes a single read-only flag for whether a sensor password is installed.
 */
package ru.peltera.config.ui.configurator.ble.td.tarirovka.start.repository

interface TarirBleStartRepository {
    val bleSensorPasswordInstallState: Boolean
}
