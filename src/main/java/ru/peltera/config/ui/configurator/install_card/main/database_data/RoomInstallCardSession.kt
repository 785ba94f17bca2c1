/*
 * Stores one installCardSession row holding a destination id, and id is excluded from equals and
 * copy.
 */
package ru.peltera.config.ui.configurator.install_card.main.database_data

import androidx.room.Entity
import androidx.room.PrimaryKey

@Entity( tableName = "installCardSession" )
data class RoomInstallCardSession(
    val destinationId: Int
) {
    @PrimaryKey( autoGenerate = true ) var id: Long = 0
}
