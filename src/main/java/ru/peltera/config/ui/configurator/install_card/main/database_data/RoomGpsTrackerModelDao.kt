/*
 * Declares suspending Room calls over gpsTrackerModels that list rows, look one up by id or by
 * exact model name, upsert and delete.
 */
package ru.peltera.config.ui.configurator.install_card.main.database_data

import androidx.room.Dao
import androidx.room.Delete
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query

@Dao
interface RoomGpsTrackerModelDao {
    @Query( "SELECT * FROM gpsTrackerModels ORDER BY model_name" )
    suspend fun getGpsTrackerModels(): List<RoomGpsTrackerModel>

    @Query( "SELECT * FROM gpsTrackerModels WHERE id=:id" )
    suspend fun getGpsTrackerModelById( id: Long ): RoomGpsTrackerModel?

    @Query( "SELECT * FROM gpsTrackerModels WHERE model_name=:search" )
    suspend fun getGpsTrackerModelBy( search: String ): List<RoomGpsTrackerModel>

    /**
     * REPLACE removes any row with the same id before inserting, and the returned Long is the row
     * id of the inserted row.
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    suspend fun insertOrUpdateGpsTrackerModel( gpsTrackerModel: RoomGpsTrackerModel ): Long

    /**
     * Matches the row to remove by its id.
     */
    @Delete
    suspend fun deleteGpsTrackerModel( gpsTrackerModel: RoomGpsTrackerModel )
}
