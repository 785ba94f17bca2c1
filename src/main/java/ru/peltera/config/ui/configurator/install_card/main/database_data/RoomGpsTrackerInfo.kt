/*
 * Describes one row of the gpsTrackerInfo table and offers a builder that creates it from values
 * that may be null. The builder turns every null string into an empty one. Its default id of 0 is
 * treated by Room as unset, so inserting a built object gets a newly generated key.
 */
package ru.peltera.config.ui.configurator.install_card.main.database_data

import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.PrimaryKey

@Entity(tableName = "gpsTrackerInfo")
data class RoomGpsTrackerInfo(
    @PrimaryKey(autoGenerate = true) val id: Long,
    @ColumnInfo(name = "model_name", defaultValue = "") val model: String,
    @ColumnInfo(name = "stamp", defaultValue = "") val stamp: String,
    @ColumnInfo(name = "additional_info", defaultValue = "") val additionalInfo: String,
    @ColumnInfo(name = "directory_path", defaultValue = "") val directoryPath: String
) {
    data class Builder(
        private var id: Long = 0L,
        private var model: String = "",
        private var stamp: String = "",
        private var additionalInfo: String = "",
        private var directoryPath: String = ""
    ) {
        fun id(id: Long) = apply { this.id = id }
        /**
         * A null argument is stored as an empty string, so build never passes null text to the
         * constructor.
         */
        fun model(model: String?) = apply { this.model = model ?: "" }
        fun stamp(stamp: String?) = apply { this.stamp = stamp ?: "" }
        fun additionalInfo(additionalInfo: String?) = apply { this.additionalInfo = additionalInfo ?: "" }
        fun directoryPath(directoryPath: String?) = apply { this.directoryPath = directoryPath ?: "" }

        fun build() = RoomGpsTrackerInfo(id, model, stamp, additionalInfo, directoryPath)
    }
}
