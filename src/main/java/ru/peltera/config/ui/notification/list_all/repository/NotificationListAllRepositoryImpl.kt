/*
 * Moves notifications between the server, a Room-backed database and the list screen. Network and
 * database work runs on Dispatchers.IO, and list shaping runs on Dispatchers.Default. A signed
 * request fetches the server's list. That list, or a single notification built from save-service
 * arguments, becomes notification-plus-payload relations that are inserted. The stored history is
 * then read back and grouped under date dividers for the adapter. Dependencies come from the
 * closest Kodein container of the given context and resolve on first use.
 */
package ru.peltera.config.ui.notification.list_all.repository

import android.content.Context
import java.util.ArrayList
import java.util.TimeZone
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import org.kodein.di.KodeinAware
import org.kodein.di.android.closestKodein
import org.kodein.di.generic.instance
import retrofit2.Response
import ru.peltera.config.data.database.PelteraDatabase
import ru.peltera.config.data.database.dao.RoomNotificationDao
import ru.peltera.config.data.database.entity.RoomNotificationEntity
import ru.peltera.config.data.database.entity.RoomNotificationPayloadEntity
import ru.peltera.config.data.database.relation.RoomNotificationWithPayloadRelation
import ru.peltera.config.data.network.ApiService
import ru.peltera.config.internal.util.DatePatterns
import ru.peltera.config.internal.util.encodeTokenSHA256
import ru.peltera.config.model.api_request.NotificationsListAllRequestBody
import ru.peltera.config.model.api_response.NotificationsListAllResponse
import ru.peltera.config.model.api_response.toRoomNotificationEntity
import ru.peltera.config.model.api_response.toRoomPayloadEntity
import ru.peltera.config.model.arguments.NotificationSaveServiceArguments
import ru.peltera.config.model.arguments.toRoomNotificationEntity
import ru.peltera.config.model.arguments.toRoomPayloadEntity
import ru.peltera.config.model.list_item.NotificationListDateDivider
import ru.peltera.config.model.list_item.NotificationListItem
import ru.peltera.config.model.list_item.NotificationListItemImpl
import ru.peltera.config.repository.shared_preference.SharedPrefRepository
import timber.log.Timber

class NotificationListAllRepositoryImpl(applicationContext: Context) : NotificationListAllRepository, KodeinAware {

    override val kodein by closestKodein(applicationContext)
    private val apiService: ApiService by instance()
    private val sharedPref: SharedPrefRepository by instance()
    private val dataBase: PelteraDatabase by instance()

    /**
     * The DAO is fetched from the database once, on first access, and then reused by every method.
     */
    private val notificationDb: RoomNotificationDao by lazy {
        dataBase.roomNotificationDao()
    }

    override suspend fun networkGetAllNotifications(): Response<List<NotificationsListAllResponse>> {
        return withContext(Dispatchers.IO) {
            // A missing token becomes an empty string, and the request is still built and signed
            // with it.
            val deviceToken = sharedPref.currentDeviceToken ?: ""
            val timestamp = System.currentTimeMillis()
            // One clock reading feeds both values. The body carries whole seconds, so
            // 1700000000123 ms becomes 1700000000, while the signature is computed from the full
            // milliseconds of that same reading.
            val timestampSec = timestamp.div(1000)
            val tokenSHA256 = encodeTokenSHA256(timeStampMillis = timestamp, firebaseToken = deviceToken)
            return@withContext apiService.getNotificationsListAll(
                body = NotificationsListAllRequestBody(
                    deviceToken = deviceToken,
                    engagementTime = timestampSec,
                    signature = tokenSHA256
                )
            )
        }
    }

    override suspend fun dbGetNotificationHistory(): List<RoomNotificationEntity> {
        return withContext(Dispatchers.IO) {
            return@withContext notificationDb.getNotificationHistory()
        }
    }

    override suspend fun getNotificationPayload(pushId: Long): RoomNotificationPayloadEntity {
        return withContext(Dispatchers.IO) {
            return@withContext notificationDb.getNotificationPayload(pushId)
        }
    }

    override suspend fun dbSaveNewNotifications(newList: List<NotificationsListAllResponse>?): List<RoomNotificationEntity> {
        return withContext(Dispatchers.IO) {
            // A null or empty server list skips the insert and just returns the stored history.
            // Callers get the table contents either way.
            if (newList.isNullOrEmpty()) {
                Timber.d("newList is Empty")
                return@withContext notificationDb.getNotificationHistory()
            }

            // Each response item becomes one relation that holds its notification entity and its
            // payload entity. All of them go to the DAO in a single insert call.
            val saveList = ArrayList<RoomNotificationWithPayloadRelation>(newList.size)

            newList.forEach {
                val notification = it.toRoomNotificationEntity()
                val payload = it.toRoomPayloadEntity()
                val notificationRelation = RoomNotificationWithPayloadRelation(notification = notification, payload = payload)
                saveList.add(notificationRelation)
            }

            notificationDb.insert(saveList)
            return@withContext notificationDb.getNotificationHistory()
        }
    }

    override suspend fun dbSaveNewNotification(newNotification: NotificationSaveServiceArguments): RoomNotificationEntity {
        return withContext(Dispatchers.IO) {
            val notification = newNotification.toRoomNotificationEntity()
            val payload = newNotification.toRoomPayloadEntity()
            val notificationRelation = RoomNotificationWithPayloadRelation(notification = notification, payload = payload)
            notificationDb.insert(notificationRelation)
            // Returns the in-memory entity that was passed to insert, rather than reading it back
            // from the database.
            return@withContext notificationRelation.notification
        }
    }

    override suspend fun dbRemoveAllNotification() {
        withContext(Dispatchers.IO) {
            notificationDb.deleteAll()
        }
    }

    override suspend fun mapDbNotificationEntityForListAdapter(listEntities: List<RoomNotificationEntity>): List<NotificationListItem> {
        return withContext(Dispatchers.Default) {

            // Empty input returns a new empty list, so no dividers are produced.
            if (listEntities.isEmpty()) {
                return@withContext ArrayList<NotificationListItem>()
            }

            val fullAdapterList = listEntities.map { NotificationListItemImpl.from(it) }

            // Group items by their UTC calendar day
            val groupByDate = fullAdapterList.groupBy {
                // sentTime is treated as seconds and multiplied by 1000. Formatting in UTC makes
                // the day key the same whatever the device's time zone is. groupBy keeps keys in
                // the order they first appear, so groups follow the order of the input.
                val groupDate = DatePatterns.dd_dot_MM_dot_YYYY.format((it.sentTime * 1000L), TimeZone.getTimeZone("UTC"))
                Timber.d("groupDate=$groupDate")

                groupDate
            } as MutableMap<String, List<NotificationListItemImpl>>

            val result = ArrayList<NotificationListItem>()

            Timber.d("groupByDate.size=${groupByDate.size}")

            groupByDate.entries.forEach {

                // The day key is parsed back to milliseconds in UTC, and a null parse gives 0.
                // Each group adds a divider and then its items. For example, three items from two
                // days give divider, item, item, divider, item.
                val dividerMillis = DatePatterns.dd_dot_MM_dot_YYYY.parseToMillis(it.key, TimeZone.getTimeZone("UTC")) ?: 0L
                Timber.d("dividerMillis=$dividerMillis")
                result.add(NotificationListDateDivider(millisecond = dividerMillis))
                result.addAll(it.value)
            }

            // Clearing the grouping map does not affect result, which holds its own references to
            // the items.
            groupByDate.clear()

            return@withContext result
        }
    }
}
