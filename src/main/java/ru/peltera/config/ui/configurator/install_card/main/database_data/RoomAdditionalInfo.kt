/*
 * Room entity for a row of additional_info_table holding an info text and a directory path, with a
 * nested builder that assembles a row from nullable inputs.
 */
package ru.peltera.config.ui.configurator.install_card.main.database_data

import androidx.room.Entity
import androidx.room.PrimaryKey

@Entity(tableName = "additional_info_table")
data class RoomAdditionalInfo(
    @PrimaryKey(autoGenerate = true) val id: Long,
    val info: String,
    val directoryPath: String
) {
    /**
     * The id defaults to 0, which Room's autoGenerate treats as "assign a new key" on insert. Null
     * text becomes an empty string.
     */
    data class Builder(
        private var id: Long = 0,
        private var info: String = "",
        private var directoryPath: String = ""
    ) {
        fun id(id: Long) = apply { this.id = id }

        fun info(info: String?) = apply { this.info = info ?: "" }

        fun directoryPath(directoryPath: String?) = apply { this.directoryPath = directoryPath ?: "" }

        fun build() = RoomAdditionalInfo(id = id, info = info, directoryPath = directoryPath)

    }
}
