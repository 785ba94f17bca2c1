/*
 * Declares suspending Room calls that read, upsert and delete gpsTrackerInfo rows, so they must be
 * called from a coroutine.
 */
package ru.peltera.config.ui.configurator.install_card.main.database_data

import androidx.room.Dao
import androidx.room.Delete
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query

@Dao
interface RoomGpsTrackerInfoDao {
    /**
     * Rows come back sorted by model_name, and an empty table gives an empty list.
     */
    @Query( "SELECT * FROM gpsTrackerInfo ORDER BY model_name" )
    suspend fun getGpsTrackerInfo(): List<RoomGpsTrackerInfo>

    @Query( "SELECT * FROM gpsTrackerInfo WHERE id=:id" )
    suspend fun getGpsTrackerInfoById( id: Long ): RoomGpsTrackerInfo?

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    suspend fun insertOrUpdateGpsTrackerInfo( gpsTrackerInfo: RoomGpsTrackerInfo ): Long

    /**
     * Finds the row to remove by primary key alone, and an id missing from the table deletes
     * nothing.
     */
    @Delete
    suspend fun deleteGpsTrackerInfo( gpsTrackerInfo: RoomGpsTrackerInfo )

    @Query( "DELETE FROM gpsTrackerInfo" )
    suspend fun deleteAllItems()
}
