/*
 * Declares storage for black-box sensor rows grouped by sensor name: saving batches, clearing one
 * sensor's rows, emptiness checks, and direct access to the DAO.
 */
package ru.peltera.config.ui.configurator.ble.th.black_box.repository

import ru.peltera.config.data.database.dao.ThBleBlackBoxDao
import ru.peltera.config.model.response_ble.th.ThBleBlackBoxRowItem

interface ThBleBlackBoxRepository {
    fun getBlackBoxRepository(): ThBleBlackBoxDao
    suspend fun savePortion(
        portion: List<ThBleBlackBoxRowItem>,
        sensorName: String,
    )

    suspend fun removeAll(sensorName: String)
    suspend fun isEmpty(sensorName: String): Boolean
    suspend fun isNotEmpty(sensorName: String): Boolean
}
