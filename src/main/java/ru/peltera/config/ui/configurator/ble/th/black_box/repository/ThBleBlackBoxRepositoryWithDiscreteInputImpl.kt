/*
 * Stores black-box rows that also carry a door state, using their own Room DAO and entity, and
 * tags each row with the sensor name. Both suspend methods run their DAO work on Dispatchers.IO.
 * Saving writes a batch row by row, and removal deletes only one sensor's rows.
 */
package ru.peltera.config.ui.configurator.ble.th.black_box.repository

import android.content.Context

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

import ru.peltera.config.data.database.dao.ThBleBlackBoxWithDiscreteInputDao
import ru.peltera.config.data.database.entity.ThBlackBoxWithDiscreteInputEntity
import ru.peltera.config.model.response_ble.th.ThBleBlackBoxItemWithDiscreteInputRow
import ru.peltera.config.ui.base.mvp.repository.BaseDataBaseRepository

class ThBleBlackBoxRepositoryWithDiscreteInputImpl(applicationContext: Context) :
    BaseDataBaseRepository(applicationContext),
    ThBleBlackBoxWithDiscreteInputRepository {

    override fun getBlackBoxRepository(): ThBleBlackBoxWithDiscreteInputDao =
        dataBase.roomThBlackBoxDaoWithDiscreteInput()

    override suspend fun savePortion(
        portion: List<ThBleBlackBoxItemWithDiscreteInputRow>,
        sensorName: String
    ) = withContext(Dispatchers.IO) {
        // Each row becomes one entity built from every sensor field plus doorState and the given
        // sensor name; an empty portion writes nothing.
        portion.forEach {
            getBlackBoxRepository().insertOrUpdateBlackBoxRecord(
                ThBlackBoxWithDiscreteInputEntity(
                    time = it.time,
                    temperature = it.temperature,
                    pressure = it.pressure,
                    light = it.light,
                    humidity = it.humidity,
                    magneticField = it.magneticField,
                    doorState = it.doorState,
                    sensorName = sensorName
                )
            )
        }
    }

    /**
     * Deletes only rows tagged with this sensor name; rows from other sensors stay.
     */
    override suspend fun removeDataBySensorName(sensorName: String): Unit =
        withContext(Dispatchers.IO) {
            getBlackBoxRepository().deleteBlackBoxRecordsBySensorName(sensorName)
        }
}
