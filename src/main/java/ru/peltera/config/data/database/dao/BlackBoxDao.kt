/*
 * Room access to the fuel level black box table, where rows are keyed by time and sensor, read per
 * sensor in time order, and cleared per sensor or entirely.
 */
package ru.peltera.config.data.database.dao

import androidx.room.Dao
import androidx.room.Delete
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query

@Dao
interface BlackBoxDao {
    /**
     * A record with the same time and sensor replaces the stored row, so writing the same reading
     * again never duplicates it; the returned Long is the row id.
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    suspend fun insertOrUpdateBlackBoxRecord(blackBoxRecord: RoomBlackBoxEntity): Long

    @Delete
    suspend fun deleteBlackBoxRecord(blackBoxRecord: RoomBlackBoxEntity)

    @Query("SELECT * FROM blackbox WHERE sensorId = :sensorName ORDER BY time")
    suspend fun getBlackBoxRecords(sensorName: String): List<RoomBlackBoxEntity>

    @Query("DELETE FROM blackbox WHERE sensorId = :sensorName")
    suspend fun deleteAllBlackBoxRecords(sensorName: String)

    @Query("DELETE FROM blackbox")
    suspend fun deleteAllBlackBoxRecords()
}
