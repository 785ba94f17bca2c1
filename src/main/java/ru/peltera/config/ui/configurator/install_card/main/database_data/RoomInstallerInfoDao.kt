/*
 * Declares suspending Room calls for installerInfo rows: a list sorted by installer, a lookup by
 * id, upsert, delete and clearing the table.
 */
package ru.peltera.config.ui.configurator.install_card.main.database_data

import androidx.room.Dao
import androidx.room.Delete
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query

@Dao
interface RoomInstallerInfoDao {
    @Query( "SELECT * FROM installerInfo ORDER BY installer" )
    suspend fun getInstallerInfo(): List<RoomInstallerInfo>

    /**
     * Returns null when no row has this id.
     */
    @Query( "SELECT * FROM installerInfo WHERE id=:id" )
    suspend fun getInstallerInfoById( id: Long ): RoomInstallerInfo?

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    suspend fun insertOrUpdateInstallerInfo( installerInfo: RoomInstallerInfo ): Long

    /**
     * Deletes the row whose id matches the argument.
     */
    @Delete
    suspend fun deleteInstallerInfo( installerInfo: RoomInstallerInfo )

    @Query( "DELETE FROM installerInfo" )
    suspend fun deleteAllItems()
}
