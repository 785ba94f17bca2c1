/*
 * Gives read-only access to whether a sensor password is installed.
 */
package ru.peltera.config.ui.configurator.ble.du.additional_features.repository

interface DuBleAdditionalRepository {
    val bleSensorPasswordInstallState: Boolean
}
