/*
 * Room fills payload with the tb_notifications_payload row whose pushId equals the notification's
 * pushId, leaving it null when no such row exists.
 */
package ru.peltera.config.data.database.relation

import androidx.room.Embedded
import androidx.room.Relation
import ru.peltera.config.data.database.entity.RoomNotificationEntity
import ru.peltera.config.data.database.entity.RoomNotificationPayloadEntity

data class RoomNotificationWithPayloadRelation(
    @Embedded val notification: RoomNotificationEntity,
    @Relation(parentColumn = "pushId", entityColumn = "pushId")
    val payload: RoomNotificationPayloadEntity?
)
