/*
 * Handles Firebase Cloud Messaging events for the app. A data message is turned into a
 * RoomNotification and checked against its segment rules with verifySegment. Only if it passes is
 * it shown as a system notification, announced to the rest of the app by a broadcast, and handed
 * to NotificationSaveService. A refreshed FCM token is passed to TokenUpdateService, and any
 * exception from starting that service is logged rather than thrown.
 */
package ru.peltera.config.firebase.cloud_message

import android.content.Intent

import com.google.firebase.messaging.FirebaseMessagingService
import com.google.firebase.messaging.RemoteMessage

import ru.peltera.config.R
import ru.peltera.config.firebase.cloud_message.model.NotificationDataKey as DataKey
import ru.peltera.config.firebase.cloud_message.notification.CloudMessage
import ru.peltera.config.firebase.cloud_message.notification.RoomNotification
import ru.peltera.config.internal.service.push_save.NotificationSaveService
import ru.peltera.config.internal.service.token_update.TokenUpdateService
import ru.peltera.config.model.arguments.NotificationSaveServiceArguments
import ru.peltera.config.model.arguments.TokenUpdateServiceArguments

import timber.log.Timber

class FirebaseCloudMessagingService : FirebaseMessagingService() {

    override fun onMessageReceived(remoteMessage: RemoteMessage) {
        super.onMessageReceived(remoteMessage)

        Timber.d("messageId=${remoteMessage.messageId}")

        Timber.d("Message data payload: ${remoteMessage.data}")

         // Only the data map is read; a message without data fields builds nothing, even if it
         // carries a notification block.
         if (remoteMessage.data.isNotEmpty() ) {

            val dataMessage = remoteMessage.data

            val newNotification = RoomNotification.build {
                type = dataMessage[DataKey.TYPE.key]
                title = dataMessage[DataKey.TITLE.key]
                message = dataMessage[DataKey.MESSAGE.key]

                payloadString = dataMessage[DataKey.PAYLOADS.key]
                languageString = dataMessage[DataKey.LANGUAGE.key]

                // RemoteMessage.sentTime is in milliseconds, and integer division stores whole
                // seconds, e.g. 12345 becomes 12.
                sentTime = remoteMessage.sentTime / 1000
                pushIdString = dataMessage[DataKey.PUSH_ID.key]
            }


            // A failed segment check ends handling here, so the push is neither shown, broadcast
            // nor saved.
            if (!newNotification.verifySegment())
                return

                CloudMessage.Builder(this)
                    .type(newNotification.type)
                    .title(newNotification.title)
                    .message(newNotification.message)
                    .payload(newNotification.payload)
                    .icon(R.drawable.escort_logo_notification)
                    .color(R.color.green)
                    .sentTime(newNotification.sentTime)
                    .pushId(newNotification.pushId)
                    .autoCancel(true)
                    .build()
                    .show()



            // The service receives the notification's bundle flattened into its extras, while
            // broadcast receivers get the same bundle nested under one extra.
            sendBroadcast(newNotification)
            // The push is also kept in the notification history.
            startService(Intent(this, NotificationSaveService::class.java)
                .putExtras(NotificationSaveServiceArguments.fromNotification(newNotification).toBundle()))

        }
    }


    /**
     * Receivers registered for ACTION_RECEIVED_NEW_NOTIFICATION find the notification's arguments
     * as a Bundle under the "notification" extra.
     */
    private fun sendBroadcast(notification: RoomNotification) {
        val intent = Intent(ACTION_RECEIVED_NEW_NOTIFICATION).apply {
            putExtra(
                "notification",
                NotificationSaveServiceArguments.fromNotification(notification).toBundle()
            )
        }
        sendBroadcast(intent)
    }


    /**
     * The new token is written into the intent extras with isUpdateToken = true before the service
     * is started.
     */
    override fun onNewToken(token: String) {
        Timber.d("Refreshed token")
        try {
            Intent(this, TokenUpdateService::class.java).apply {
                TokenUpdateServiceArguments(
                    isUpdateToken = true,
                    token = token
                ).addToIntent(this)
                startService(this)
            }
        }catch (e: Exception){
            Timber.d(e)
        }
    }



    companion object {
        /**
         * The action string that the sender above and any receiver must both use.
         */
        const val ACTION_RECEIVED_NEW_NOTIFICATION =
            "ru.peltera.config.firebase.cloud_message.new_notification"
    }

}
