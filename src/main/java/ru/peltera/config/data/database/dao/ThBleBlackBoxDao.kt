/*
 * Room access to the thBlackBox table of readings. Rows are inserted with replacement when time
 * and sensor match, listed for one sensor in ascending time, and deleted singly or per sensor.
 */
package ru.peltera.config.data.database.dao

import androidx.room.Dao
import androidx.room.Delete
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query

@Dao
interface ThBleBlackBoxDao {
    /**
     * The returned Long is the SQLite row id of the written row.
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    suspend fun insertOrUpdateBlackBoxRecord(blackBoxRecord: RoomThBlackBoxEntity): Long

    @Delete
    suspend fun deleteBlackBoxRecord(blackBoxRecord: RoomThBlackBoxEntity)

    @Query("SELECT * FROM thBlackBox WHERE sensorId = :sensorName ORDER BY time")
    suspend fun getBlackBoxRecords(sensorName: String): List<RoomThBlackBoxEntity>

    @Query("DELETE FROM thBlackBox WHERE sensorId = :sensorName")
    suspend fun deleteAllBlackBoxRecords(sensorName: String)
}
