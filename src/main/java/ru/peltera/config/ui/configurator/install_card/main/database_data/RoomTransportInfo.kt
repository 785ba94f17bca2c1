/*
 * Maps one transportInfo row with model, number and directory path text, and an id of 0 lets Room
 * assign a new key on insert.
 */
package ru.peltera.config.ui.configurator.install_card.main.database_data

import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.PrimaryKey

@Entity(tableName = "transportInfo")
data class RoomTransportInfo(
    @PrimaryKey(autoGenerate = true) val id: Long,
    @ColumnInfo(name = "model_name", defaultValue = "") val model: String,
    @ColumnInfo(name = "number", defaultValue = "") val number: String,
    @ColumnInfo(name = "directory_path", defaultValue = "") val directoryPath: String
)
