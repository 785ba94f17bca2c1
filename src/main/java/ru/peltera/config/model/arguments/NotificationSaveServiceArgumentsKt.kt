/*
 * Splits saved notification arguments into two database entities, one for the top-level fields and
 * one for the payload fields. Both entities carry the same pushId. The file-level JvmName fixes
 * the class name Java callers see.
 */
@file:JvmName("NotificationSaveServiceArgumentsKt")

package ru.peltera.config.model.arguments

import ru.peltera.config.data.database.entity.RoomNotificationEntity
import ru.peltera.config.data.database.entity.RoomNotificationPayloadEntity

fun NotificationSaveServiceArguments.toRoomNotificationEntity(): RoomNotificationEntity {
    return RoomNotificationEntity(
            pushId = pushId,
            type = type,
            title = title,
            message = message,
            sentTime = sentTime
    )
}

/**
 * Copies the payload fields even when all of them are null, so every call yields an entity.
 */
fun NotificationSaveServiceArguments.toRoomPayloadEntity(): RoomNotificationPayloadEntity {
    return RoomNotificationPayloadEntity(
            pushId = pushId,

            navigationTitle =  payloadNavigationTitle,
            title =  payloadTitle,
            message =  payloadMessage,
            urlAction =  payloadUrlAction,
            urlImage =  payloadUrlImage,
            buttonAction =  payloadButtonAction
    )
}
