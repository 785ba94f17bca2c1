/*
 * Converts a listed notification into detail-screen arguments and into two Room entities, one for
 * the notification row and one for its payload. Both entities are keyed by pushId so the payload
 * can be linked back to its notification. JvmName fixes the Java-facing class name.
 */
@file:JvmName("NotificationsListAllResponseKt")

package ru.peltera.config.model.api_response

import ru.peltera.config.data.database.entity.RoomNotificationEntity
import ru.peltera.config.data.database.entity.RoomNotificationPayloadEntity
import ru.peltera.config.model.arguments.NotificationDetailedArguments

/**
 * Takes title and message from the payload rather than the top-level fields, and passes sendTime
 * as sentTime.
 */
fun NotificationsListAllResponse.toDetailedArguments(): NotificationDetailedArguments {
    return NotificationDetailedArguments(
        pushId = pushId,
        type = type,
        sentTime = sendTime,
        navigationTitle = payloads.navigationTitle,
        title = payloads.title,
        message = payloads.message,
        urlAction = payloads.urlAction,
        urlImage = payloads.urlImage,
        buttonAction = payloads.buttonActionText
    )
}

/**
 * Uses the top-level title and message. Its arguments are positional, so their order must match
 * the entity's constructor.
 */
fun NotificationsListAllResponse.toRoomNotificationEntity() = RoomNotificationEntity(
    pushId,
    type,
    title,
    message,
    sendTime
)

fun NotificationsListAllResponse.toRoomPayloadEntity() = RoomNotificationPayloadEntity(
    pushId = pushId,
    navigationTitle = payloads.navigationTitle,
    title = payloads.title,
    message = payloads.message,
    urlAction = payloads.urlAction,
    urlImage = payloads.urlImage,
    buttonAction = payloads.buttonActionText
)
