/*
 * Collects a notification and its optional payload fields and converts them between three forms: a
 * RoomNotification, an Intent's extras and a Bundle. fromNotification flattens the nested payload,
 * and addToBundle and toBundle write every field under a string key. fromIntent and fromBundle
 * read the same keys back. When keys are absent, type, title and message fall back to "" and the
 * two longs to 0, so reading does not fail. The payload fields stay null.
 */
package ru.peltera.config.model.arguments

import android.content.Intent
import android.os.Bundle

import ru.peltera.config.firebase.cloud_message.model.RoomNotificationPayload
import ru.peltera.config.firebase.cloud_message.notification.RoomNotification
import ru.peltera.config.ui.base.mvp.arguments.BaseFragmentArgument

class NotificationSaveServiceArguments(
        val pushId: Long,
        val type: String,
        val sentTime: Long,
        val title: String,
        val message: String,
        val payloadNavigationTitle: String?,
        val payloadTitle: String?,
        val payloadMessage: String?,
        val payloadUrlAction: String?,
        val payloadUrlImage: String?,
        val payloadButtonAction: String?
) : BaseFragmentArgument {
    /**
     * Each key here must match the ones fromIntent and fromBundle read. If only one side is
     * renamed, that field comes back empty, zero or null.
     */
    override fun addToBundle(bundle: Bundle): Bundle {
        return bundle.apply {
            putLong("push_id", pushId)
            putString("type", type)
            putLong("sent_time", sentTime)
            putString("title", title)
            putString("message", message)
            putString("payload_navigation_title", payloadNavigationTitle)
            putString("payload_title", payloadTitle)
            putString("payload_message", payloadMessage)
            putString("payload_url_action", payloadUrlAction)
            putString("payload_url_image", payloadUrlImage)
            putString("payload_buttonAction", payloadButtonAction)
        }
    }

    override fun toBundle(): Bundle {
        return Bundle().apply {
            addToBundle(this)
        }
    }

    /**
     * Produces one key=value pair per line, each ending in a newline, with the same key names as
     * the Bundle. Null payload fields print as "null".
     */
    override fun toString(): String {
        return "push_id=$pushId\n"+
                "type=$type\n"+
                "sent_time=$sentTime\n"+
                "title=$title\n"+
                "message=$message\n"+
                "payload_navigation_title=$payloadNavigationTitle\n"+
                "payload_title=$payloadTitle\n"+
                "payload_message=$payloadMessage\n"+
                "payload_url_action=$payloadUrlAction\n"+
                "payload_url_image=$payloadUrlImage\n"+
                "payload_buttonAction=$payloadButtonAction\n"
    }

    companion object {
        const val INTENT_BUNDLE_KEY = "notification"

        /**
         * When the notification has no payload, the safe calls make all six payload fields null.
         * The top-level fields are copied as they are.
         */
        fun fromNotification(notification: RoomNotification): NotificationSaveServiceArguments {
            return NotificationSaveServiceArguments(
                    pushId = notification.pushId,
                    type = notification.type,
                    sentTime = notification.sentTime,
                    title = notification.title,
                    message = notification.message,

                    payloadNavigationTitle =  notification.payload?.navigationTitle,
                    payloadTitle =  notification.payload?.title,
                    payloadMessage =  notification.payload?.message,
                    payloadUrlAction =  notification.payload?.urlAction,
                    payloadUrlImage =  notification.payload?.urlImage,
                    payloadButtonAction =  notification.payload?.buttonAction
            )
        }

        /**
         * Reads flat extras straight from the Intent, not from a nested Bundle, so it matches an
         * Intent filled with putExtras(toBundle()). A missing string becomes "" through the elvis
         * operator, and a missing long becomes 0.
         */
        fun fromIntent(intent: Intent): NotificationSaveServiceArguments {
            return NotificationSaveServiceArguments(
                    pushId = intent.getLongExtra("push_id", 0),
                    type = intent.getStringExtra("type") ?: "",
                    sentTime = intent.getLongExtra("sent_time", 0),
                    title = intent.getStringExtra("title") ?: "",
                    message = intent.getStringExtra("message")?: "",

                    payloadNavigationTitle =  intent.getStringExtra("payload_navigation_title"),
                    payloadTitle =  intent.getStringExtra("payload_title"),
                    payloadMessage =  intent.getStringExtra("payload_message"),
                    payloadUrlAction =  intent.getStringExtra("payload_url_action"),
                    payloadUrlImage =  intent.getStringExtra("payload_url_image"),
                    payloadButtonAction =  intent.getStringExtra("payload_buttonAction")
            )
        }

        /**
         * Uses the same fallbacks as fromIntent. getString with a default also returns that
         * default when a null is stored, so type, title and message are never null.
         */
        fun fromBundle(bundle: Bundle): NotificationSaveServiceArguments {
            return NotificationSaveServiceArguments(
                    pushId = bundle.getLong("push_id"),
                    type = bundle.getString("type", ""),
                    sentTime = bundle.getLong("sent_time"),
                    title = bundle.getString("title","") ,
                    message = bundle.getString("message", ""),

                    payloadNavigationTitle =  bundle.getString("payload_navigation_title", null),
                    payloadTitle =  bundle.getString("payload_title", null),
                    payloadMessage =  bundle.getString("payload_message", null),
                    payloadUrlAction =  bundle.getString("payload_url_action", null),
                    payloadUrlImage =  bundle.getString("payload_url_image", null),
                    payloadButtonAction =  bundle.getString("payload_buttonAction", null)
            )
        }
    }
}
