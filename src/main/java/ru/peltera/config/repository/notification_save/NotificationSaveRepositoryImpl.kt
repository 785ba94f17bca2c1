/*
 * Stores one incoming push notification in the local Room database. saveNotification splits the
 * NotificationSaveServiceArguments into a notification entity and a payload entity, wraps both in
 * a relation object and passes that to the DAO's insert. The database is resolved from Kodein
 * through the application context, and the DAO is fetched from it on first use. All the work runs
 * on the IO dispatcher, so the call can be made from a main-thread coroutine.
 */
package ru.peltera.config.repository.notification_save

import android.content.Context
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import org.kodein.di.KodeinAware
import org.kodein.di.android.closestKodein
import org.kodein.di.generic.instance
import ru.peltera.config.data.database.PelteraDatabase
import ru.peltera.config.data.database.dao.RoomNotificationDao
import ru.peltera.config.data.database.entity.RoomNotificationEntity
import ru.peltera.config.data.database.entity.RoomNotificationPayloadEntity
import ru.peltera.config.data.database.relation.RoomNotificationWithPayloadRelation
import ru.peltera.config.model.arguments.NotificationSaveServiceArguments

class NotificationSaveRepositoryImpl(applicationContext: Context) : NotificationSaveRepository,
    KodeinAware {

    /**
     * Looks up the nearest Kodein container for the given context; the database instance is
     * resolved from it.
     */
    override val kodein by closestKodein(applicationContext)

    private val dataBase: PelteraDatabase by instance()

    /**
     * Built lazily, so the DAO is only requested from the database on the first save.
     */
    private val notificationDb: RoomNotificationDao by lazy {
        dataBase.roomNotificationDao()
    }

    override suspend fun saveNotification(serviceArgs: NotificationSaveServiceArguments) {
        withContext(Dispatchers.IO) {

            // The same pushId goes into both entities, so the notification and its payload carry
            // one shared id.
            val notificationWithPayload =
                RoomNotificationWithPayloadRelation(
                    RoomNotificationEntity(
                        serviceArgs.pushId,
                        serviceArgs.type,
                        serviceArgs.title,
                        serviceArgs.message,
                        serviceArgs.sentTime
                    ),
                    RoomNotificationPayloadEntity(
                        serviceArgs.pushId,
                        serviceArgs.payloadNavigationTitle,
                        serviceArgs.payloadTitle,
                        serviceArgs.payloadMessage,
                        serviceArgs.payloadUrlAction,
                        serviceArgs.payloadUrlImage,
                        serviceArgs.payloadButtonAction
                    )
                )

            notificationDb.insert(notificationWithPayload)
        }
    }
}
