/*
 * Stores black-box rows in the Room database provided by BaseDataBaseRepository, keyed by sensor
 * name. Each suspend method switches to Dispatchers.IO before touching the DAO, so callers may
 * invoke them from the main dispatcher. Saving tags every row with the given sensor name, and
 * clearing and the emptiness checks filter by that same name.
 */
package ru.peltera.config.ui.configurator.ble.th.black_box.repository

import android.content.Context

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

import ru.peltera.config.data.database.dao.RoomThBlackBoxEntity
import ru.peltera.config.data.database.dao.ThBleBlackBoxDao
import ru.peltera.config.model.response_ble.th.ThBleBlackBoxRowItem
import ru.peltera.config.ui.base.mvp.repository.BaseDataBaseRepository

class ThBleBlackBoxRepositoryImpl(applicationContext: Context) :
    BaseDataBaseRepository(applicationContext),
    ThBleBlackBoxRepository {

    override fun getBlackBoxRepository(): ThBleBlackBoxDao =
        dataBase.roomThBlackBoxDao()

    override suspend fun savePortion(
        portion: List<ThBleBlackBoxRowItem>,
        sensorName: String,
    ) = withContext(Dispatchers.IO) {
        // One DAO call per row with no surrounding transaction here, so an exception mid-loop
        // leaves the earlier rows stored; an empty portion writes nothing.
        for (record in portion) {
            getBlackBoxRepository().insertOrUpdateBlackBoxRecord(
                RoomThBlackBoxEntity(
                    time = record.time,
                    temperature = record.temperature,
                    pressure = record.pressure,
                    light = record.light,
                    humidity = record.humidity,
                    magneticField = record.magneticField,
                    sensorName = sensorName
                )
            )
        }
    }

    override suspend fun removeAll(sensorName: String): Unit =
        withContext(Dispatchers.IO) {
            getBlackBoxRepository().deleteAllBlackBoxRecords(sensorName)
        }

    override suspend fun isEmpty(sensorName: String): Boolean =
        withContext(Dispatchers.IO) {
            // Loads the whole list of this sensor's rows only to test its size, so the cost grows
            // with the number of stored rows.
            getBlackBoxRepository().getBlackBoxRecords(sensorName).isEmpty()
        }

    override suspend fun isNotEmpty(sensorName: String): Boolean =
        withContext(Dispatchers.IO) {
            getBlackBoxRepository().getBlackBoxRecords(sensorName).isNotEmpty()
        }
}
