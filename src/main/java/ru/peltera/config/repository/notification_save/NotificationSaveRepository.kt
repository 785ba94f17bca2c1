/*
 * Contract for saving one notification from its service arguments; implementations may suspend
 * while they write.
 */
package ru.peltera.config.repository.notification_save

import ru.peltera.config.model.arguments.NotificationSaveServiceArguments

interface NotificationSaveRepository {

    suspend fun saveNotification(serviceArgs: NotificationSaveServiceArguments)
}
