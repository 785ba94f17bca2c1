/*
 * Room row for table tb_notifications, keyed by pushId; sentTime is a Long stored in column
 * sent_time.
 */
package ru.peltera.config.data.database.entity

import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.PrimaryKey

@Entity(tableName = "tb_notifications")
data class RoomNotificationEntity(
    @PrimaryKey
    val pushId: Long,
    @ColumnInfo(name = "type")
    val type: String,
    @ColumnInfo(name = "title")
    val title: String,
    @ColumnInfo(name = "message")
    val message: String,
    @ColumnInfo(name = "sent_time")
    val sentTime: Long
) {
    // One field per line, wrapped in braces
    override fun toString(): String {
        // Each field line ends with a newline, so the closing brace sits on its own line and the
        // whole string ends with one.
        return run {
            val pushIdLine = "pushId=$pushId\n"
            val typeLine = "type=$type\n"
            val titleLine = "title=$title\n"
            val messageLine = "message=$message\n"
            val sentTimeLine = "sentTime=$sentTime\n"
            "RoomNotificationEntity{\n$pushIdLine$typeLine$titleLine$messageLine$sentTimeLine}\n"
        }
    }
}
