package ru.peltera.config.ui.configurator.ble.th.black_box.repository

import ru.peltera.config.data.database.dao.ThBleBlackBoxWithDiscreteInputDao
import ru.peltera.config.model.response_ble.th.ThBleBlackBoxItemWithDiscreteInputRow

/**
 * Black box rows are stored per sensor. The sensor name is the key both for saving portions and
 * for removing all of that sensor's data.
 */
interface ThBleBlackBoxWithDiscreteInputRepository {

    /** DB. Black box data access object.
     * @see [ThBleBlackBoxWithDiscreteInputDao] */
    fun getBlackBoxRepository(): ThBleBlackBoxWithDiscreteInputDao

    /** Remove all black box data of the sensor with [sensorName] */
    suspend fun removeDataBySensorName(sensorName: String)

    /** Add a portion of black box records to DB for the sensor with [sensorName] */
    suspend fun savePortion(portion: List<ThBleBlackBoxItemWithDiscreteInputRow>, sensorName: String)
}
