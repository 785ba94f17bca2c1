/*
 * Notification entry copied field by field from a stored RoomNotificationEntity, exposing its send
 * time and push id as the shared list time and id.
 */
package ru.peltera.config.model.list_item

import ru.peltera.config.data.database.entity.RoomNotificationEntity

data class NotificationListItemImpl(
        val pushId: Long,
        val type: String,
        val title: String,
        val message: String,
        val sentTime: Long
) : NotificationListItem() {
    /**
     * Returned as stored with no unit conversion, unlike the divider, which divides milliseconds
     * by 1000.
     */
    override val unixTime: Long
        get() = sentTime
    override val itemId: Long
        get() = pushId

    companion object {
        fun from(entity: RoomNotificationEntity): NotificationListItemImpl {

            return NotificationListItemImpl(
                pushId = entity.pushId,
                type = entity.type,
                title = entity.title,
                message = entity.message,
                sentTime = entity.sentTime
            )
        }
    }
}
