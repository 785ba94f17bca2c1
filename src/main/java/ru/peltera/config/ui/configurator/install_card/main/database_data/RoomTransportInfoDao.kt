/*
 * Declares suspending Room access to transportInfo rows. List reads are ordered by model_name, and
 * a lookup returns null when the id is missing.
 */
package ru.peltera.config.ui.configurator.install_card.main.database_data

import androidx.room.Dao
import androidx.room.Delete
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query

@Dao
interface RoomTransportInfoDao {
    @Query( "SELECT * FROM transportInfo ORDER BY model_name" )
    suspend fun getTransportInfo(): List<RoomTransportInfo>

    @Query( "SELECT * FROM transportInfo WHERE id=:id" )
    suspend fun getTransportInfoById( id: Long ): RoomTransportInfo?

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    suspend fun insertOrUpdateTransportInfo( transportInfo: RoomTransportInfo ): Long

    @Delete
    suspend fun deleteTransportInfo( transportInfo: RoomTransportInfo )

    /**
     * Removes every row in one statement, because the query has no filter.
     */
    @Query( "DELETE FROM transportInfo" )
    suspend fun deleteAllItems()
}
