/*
 * Describes a gpsTrackerModels row that is built by hand or from JSON, where custom is stored as
 * an integer and any nonzero value counts as custom.
 */
package ru.peltera.config.ui.configurator.install_card.main.database_data

import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.PrimaryKey
import org.json.JSONObject

@Entity(tableName = "gpsTrackerModels")
data class RoomGpsTrackerModel(
    @ColumnInfo(name = "model_name") var model: String,
    @ColumnInfo(name = "isCustom", defaultValue = "0") var custom: Int = 0
) {
    /**
     * Because id is declared outside the constructor, it plays no part in equals, hashCode or
     * copy. New objects start at 0, which Room treats as unset on insert.
     */
    @PrimaryKey(autoGenerate = true) var id: Long = 0L

    val isCustom: Boolean
        get() = custom != 0

    override fun toString() = model

    data class Builder(
        private var model: String = "",
        private var custom: Int = 0
    ) {
        fun model(model: String?) = apply { this.model = model ?: "" }
        fun custom(custom: Int?) = apply { this.custom = custom ?: 0 }

        fun build() = RoomGpsTrackerModel(model, custom)
    }

    companion object {
        fun makeFromJson( jsonObject: JSONObject ) = Builder()
            .model( jsonObject.getString( "model" ) )
            .build()
    }
}
