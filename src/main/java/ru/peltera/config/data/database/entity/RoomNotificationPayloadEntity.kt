/*
 * Room row for table tb_notifications_payload; it uses pushId as primary key, as tb_notifications
 * does, so each notification has at most one payload, and every other column may be null.
 */
package ru.peltera.config.data.database.entity

import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.PrimaryKey

@Entity(tableName = "tb_notifications_payload")
class RoomNotificationPayloadEntity(
    @PrimaryKey
    val pushId: Long,
    @ColumnInfo(name = "navigationTitle")
    val navigationTitle: String?,
    @ColumnInfo(name = "title")
    val title: String?,
    @ColumnInfo(name = "message")
    val message: String?,
    @ColumnInfo(name = "urlAction")
    val urlAction: String?,
    @ColumnInfo(name = "urlImage")
    val urlImage: String?,
    @ColumnInfo(name = "button_action")
    val buttonAction: String?
)
