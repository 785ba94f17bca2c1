/*
 * Suspending Room queries that write, read and clear rows of fls_sensor_info_table, so callers
 * must invoke them from a coroutine.
 */
package ru.peltera.config.ui.configurator.install_card.main.database_data

import androidx.room.Dao
import androidx.room.Delete
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query

@Dao
interface RoomFlsSensorInfoDao {

    /**
     * REPLACE removes any existing row with the same id before inserting, and the returned Long is
     * the row id of the stored row.
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    suspend fun insertOrUpdateFlsSensorInfo(flsSensorInfo: RoomFlsSensorInfo): Long

    @Delete
    suspend fun deleteFlsSensorInfo(flsSensorInfo: RoomFlsSensorInfo)

    @Query("SELECT * FROM fls_sensor_info_table")
    suspend fun getFlsSensorInfo(): List<RoomFlsSensorInfo>

    /**
     * Returns null when no row has that id.
     */
    @Query("SELECT * FROM fls_sensor_info_table WHERE id = :id")
    suspend fun getFlsSensorInfoById(id: Long): RoomFlsSensorInfo?

    @Query("DELETE FROM fls_sensor_info_table")
    suspend fun deleteAllItems()
}
