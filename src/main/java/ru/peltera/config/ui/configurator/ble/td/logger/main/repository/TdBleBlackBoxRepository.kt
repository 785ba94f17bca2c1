/*
 * Declares storage operations for black-box records kept per sensor name, plus the sensor-password
 * install flag.
 */
package ru.peltera.config.ui.configurator.ble.td.logger.main.repository

import ru.peltera.config.data.database.dao.BlackBoxDao

interface TdBleBlackBoxRepository {
    fun getBlackBoxRepository(): BlackBoxDao
    val bleSensorPasswordInstallState: Boolean
    /**
     * Each pair becomes one record under sensorName.
     */
    suspend fun savePortion(portion: List<Pair<Long, Int>>, sensorName: String)
    suspend fun removeAll(sensorName: String)
    suspend fun isEmpty(sensorName: String): Boolean
    suspend fun isNotEmpty(sensorName: String): Boolean
}
