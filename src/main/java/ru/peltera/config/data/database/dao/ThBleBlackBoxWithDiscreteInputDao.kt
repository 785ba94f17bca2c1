/*
 * Room access to thBlackBoxWithDiscrete rows. Rows are selected and deleted by a LIKE match on
 * sensor_id and inserted with replacement on a key conflict.
 */
package ru.peltera.config.data.database.dao

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import ru.peltera.config.data.database.entity.ThBlackBoxWithDiscreteInputEntity

@Dao
interface ThBleBlackBoxWithDiscreteInputDao {

    /**
     * With LIKE, the characters % and _ in sensorName act as wildcards, and SQLite compares ASCII
     * letters case-insensitively, so one call can match several sensors.
     */
    @Query("SELECT * FROM thBlackBoxWithDiscrete where sensor_id like :sensorName order by time")
    suspend fun getBlackBoxRecordsByTimeSorted(sensorName: String): List<ThBlackBoxWithDiscreteInputEntity>

    @Query("DELETE FROM thBlackBoxWithDiscrete where sensor_id like :sensorName")
    suspend fun deleteBlackBoxRecordsBySensorName(sensorName: String)

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    suspend fun insertOrUpdateBlackBoxRecord(blackBoxRecord: ThBlackBoxWithDiscreteInputEntity): Long


}
