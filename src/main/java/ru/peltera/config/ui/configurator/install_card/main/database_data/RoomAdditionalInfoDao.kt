/*
 * Suspending Room queries that write, read and clear rows of additional_info_table, so callers
 * must invoke them from a coroutine.
 */
package ru.peltera.config.ui.configurator.install_card.main.database_data

import androidx.room.Dao
import androidx.room.Delete
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query

@Dao
interface RoomAdditionalInfoDao {

    /**
     * REPLACE removes any existing row with the same id before inserting, and the returned Long is
     * the row id of the stored row.
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    suspend fun insertOrUpdateAdditionalInfo(additionalInfo: RoomAdditionalInfo): Long

    @Delete
    suspend fun deleteAdditionalInfo(additionalInfo: RoomAdditionalInfo)

    @Query("SELECT * FROM additional_info_table")
    suspend fun getAdditionalInfo(): List<RoomAdditionalInfo>

    /**
     * Returns null when no row has that id.
     */
    @Query("SELECT * FROM additional_info_table WHERE id = :id")
    suspend fun getAdditionalInfoById(id: Long): RoomAdditionalInfo?

    @Query("DELETE FROM additional_info_table")
    suspend fun deleteAllItems()
}
