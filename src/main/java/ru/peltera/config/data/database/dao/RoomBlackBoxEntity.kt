/*
 * Stores one fuel level reading as a Room row and converts it to and from a text line in the form
 * "dd.MM.yyyy HH:mm:ss, level". Output from toStringForFile can be passed back to fromString. Both
 * directions use the device's default locale and time zone.
 */
package ru.peltera.config.data.database.dao

import androidx.room.ColumnInfo
import androidx.room.Entity
import java.text.SimpleDateFormat
import java.util.Locale
import ru.peltera.config.internal.util.removeAllWhiteSpaces
import ru.peltera.config.internal.util.removeWhiteSpacesAtStart

@Entity(tableName = "blackBox", primaryKeys = ["time", "sensorId"])
data class RoomBlackBoxEntity(
    @ColumnInfo(name = "time")
    val time: Long,
    @ColumnInfo(name = "fuelLevel")
    val fuelLevel: Int,
    @ColumnInfo(name = "sensorId")
    val sensorName: String,
) {

    fun toStringForFile(): String {
        return "${time.toDateFormatted()}, ${fuelLevel}"
    }

    // time is stored in seconds
    private fun Long.toDateFormatted(): String {
        // Seconds are multiplied by 1000 because SimpleDateFormat formats epoch milliseconds.
        return java.text.SimpleDateFormat("dd.MM.yyyy HH:mm:ss", Locale.getDefault()).format(this * 1000)
    }

    companion object {

        fun fromString(str: String, sensorName: String): RoomBlackBoxEntity? {

            // Newlines are removed first, so a line that still has its terminator parses. The date
            // is the first field and the level the second; any further fields are ignored.
            val items = str.replace("\n", "").split(",")

            if (items.isEmpty()) return null
            if (items.size < 2) return null

            val time: Long? = try {
                // The space left after the comma is stripped before parsing. A date that does not
                // fit the pattern throws, and the catch turns that into a null result for the
                // whole line.
                SimpleDateFormat("dd.MM.yyyy HH:mm:ss", Locale.getDefault())
                    .parse(items[0].removeWhiteSpacesAtStart())?.time?.div(1000)
            } catch (ex: Exception) {
                ex.printStackTrace()
                null
            }

            val fuelLevel: Int? = items[1].removeAllWhiteSpaces().toIntOrNull()

            if (time == null) return null
            if (fuelLevel == null) return null

            return RoomBlackBoxEntity(time = time, fuelLevel = fuelLevel, sensorName = sensorName)
        }
    }
}
