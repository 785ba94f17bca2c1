/*
 * Room row for one environmental reading of a sensor. The composite key of time and sensor allows
 * one row per sensor per timestamp, and each measured value is nullable so that a missing reading
 * is stored as null.
 */
package ru.peltera.config.data.database.dao

import androidx.room.ColumnInfo
import androidx.room.Entity

@Entity(tableName = "thBlackBox", primaryKeys = ["time", "sensorId"])
data class RoomThBlackBoxEntity(
    @ColumnInfo(name = "time")
    val time: Long,
    @ColumnInfo(name = "temperature")
    val temperature: Float?,
    @ColumnInfo(name = "pressure")
    val pressure: Int?,
    @ColumnInfo(name = "light")
    val light: Int?,
    @ColumnInfo(name = "humidity")
    val humidity: Float?,
    @ColumnInfo(name = "magneticField")
    val magneticField: Int?,
    @ColumnInfo(name = "sensorId")
    val sensorName: String,
)
