/*
 * Declares the data access for the notifications list: fetching all notifications over the network
 * through Retrofit, reading and writing the local Room history, mapping stored entities to list
 * items, and looking up a payload by push id.
 */
package ru.peltera.config.ui.notification.list_all.repository

import retrofit2.Response

import ru.peltera.config.data.database.entity.RoomNotificationEntity
import ru.peltera.config.data.database.entity.RoomNotificationPayloadEntity
import ru.peltera.config.model.api_response.NotificationsListAllResponse
import ru.peltera.config.model.arguments.NotificationSaveServiceArguments
import ru.peltera.config.model.list_item.NotificationListItem

interface NotificationListAllRepository {

    suspend fun networkGetAllNotifications(): Response<List<NotificationsListAllResponse>>

    suspend fun dbGetNotificationHistory(): List<RoomNotificationEntity>

    /**
     * The incoming list may be null; the result is a list of stored entities.
     */
    suspend fun dbSaveNewNotifications(newList: List<NotificationsListAllResponse>?)
            : List<RoomNotificationEntity>

    /**
     * Returns the entity that was saved.
     */
    suspend fun dbSaveNewNotification(newNotification: NotificationSaveServiceArguments)
            : RoomNotificationEntity

    suspend fun dbRemoveAllNotification()

    suspend fun mapDbNotificationEntityForListAdapter(listEntities: List<RoomNotificationEntity>)
            : List<NotificationListItem>

    /**
     * May return null, so callers must handle a missing payload.
     */
    suspend fun getNotificationPayload(pushId: Long): RoomNotificationPayloadEntity?
}
