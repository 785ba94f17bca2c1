/*
 * Maps one installerInfo row holding installer and customer text. The empty column defaults exist
 * only in the schema, so the constructor still needs every value.
 */
package ru.peltera.config.ui.configurator.install_card.main.database_data

import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.PrimaryKey

@Entity(tableName = "installerInfo")
data class RoomInstallerInfo(
    @PrimaryKey(autoGenerate = true) val id: Long,
    @ColumnInfo(name = "installer", defaultValue = "") val installer: String,
    @ColumnInfo(name = "customer", defaultValue = "") val customer: String
)
