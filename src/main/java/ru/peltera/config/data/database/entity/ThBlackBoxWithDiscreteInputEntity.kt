/*
 * Not a Room table: one reading of the sensor sensorName at time, with each measurement nullable.
 */
package ru.peltera.config.data.database.entity

data class ThBlackBoxWithDiscreteInputEntity(
    val time: Long,
    val temperature: Float?,
    val pressure: Int?,
    val light: Int?,
    val humidity: Float?,
    val magneticField: Int?,
    val doorState: Int?,
    val sensorName: String
)
