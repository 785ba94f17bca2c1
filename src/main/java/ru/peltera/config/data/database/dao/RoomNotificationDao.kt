/*
 * Room access to push notifications and their optional payloads, both looked up by pushId. A
 * notification and its payload are written together inside transactions. The history is read with
 * the newest pushId first, and one notification can be loaded together with its payload.
 */
package ru.peltera.config.data.database.dao

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import androidx.room.Transaction
import ru.peltera.config.data.database.entity.RoomNotificationEntity
import ru.peltera.config.data.database.entity.RoomNotificationPayloadEntity
import ru.peltera.config.data.database.relation.RoomNotificationWithPayloadRelation

@Dao
interface RoomNotificationDao {

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    suspend fun insert(roomNotification: RoomNotificationEntity)

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    suspend fun insert(roomNotificationPayload: RoomNotificationPayloadEntity)

    /**
     * Writes the notification before its payload in one transaction, so a failure stores neither.
     * A null payload stores only the notification.
     */
    @Transaction
    suspend fun insert(notificationWithPayload: RoomNotificationWithPayloadRelation) {
        insert(notificationWithPayload.notification)
        notificationWithPayload.payload?.let { insert(it) }
    }

    /**
     * The whole list runs in one transaction, and each nested per-item transaction joins it. If
     * any item fails, the entire batch rolls back.
     */
    @Transaction
    suspend fun insert(notificationsList: List<RoomNotificationWithPayloadRelation>) {
        notificationsList.forEach { notificationWithPayload ->
            insert(notificationWithPayload)
        }
    }

    @Query("SELECT * FROM notification ORDER BY pushId DESC")
    suspend fun getNotificationHistory(): List<RoomNotificationEntity>

    /**
     * The transaction keeps the notification and its payload consistent, because Room loads them
     * with separate queries.
     */
    @Transaction
    @Query("SELECT * FROM notification where pushId = :pushId")
    suspend fun getNotificationWithPayload(pushId: Long): RoomNotificationWithPayloadRelation

    @Query("SELECT * FROM notification_payload where pushId = :pushId")
    suspend fun getNotificationPayload(pushId: Long): RoomNotificationPayloadEntity

    @Query("DELETE FROM notification")
    suspend fun deleteAll()

}
