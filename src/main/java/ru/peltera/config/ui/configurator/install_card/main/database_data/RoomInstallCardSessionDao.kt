/*
 * Declares suspending Room calls that list, fetch, upsert and delete installCardSession rows, or
 * clear the whole table.
 */
package ru.peltera.config.ui.configurator.install_card.main.database_data

import androidx.room.Dao
import androidx.room.Delete
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query

@Dao
interface RoomInstallCardSessionDao {
    /**
     * Without an ORDER BY clause, rows come back in whatever order SQLite returns them.
     */
    @Query( "SELECT * FROM installCardSession" )
    suspend fun getInstallCardSessions(): List<RoomInstallCardSession>

    /**
     * Returns null when the id is absent.
     */
    @Query( "SELECT * FROM installCardSession WHERE id=:id" )
    suspend fun getInstallCardSessionById( id: Long ): RoomInstallCardSession?

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    suspend fun insertOrUpdateInstallCardSession( installCardSession: RoomInstallCardSession ): Long

    @Delete
    suspend fun deleteInstallCardSession( installCardSession: RoomInstallCardSession )

    @Query( "DELETE FROM installCardSession" )
    suspend fun deleteAllItems()
}
