/*
 * Reports whether a sensor password is marked as installed.
 */
package ru.peltera.config.ui.configurator.ble.du.online_data.repository

interface DuBleOnlineDataRepository {
  fun getBleSensorPasswordInstallState(): Boolean
}
