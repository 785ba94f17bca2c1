/*
 * Represents a parsed push message and offers helpers for segment checking and date display.
 * Instances come from the companion build, which runs a configuration lambda on a mutable Builder.
 * It then converts the Builder's nullable raw strings into final fields, parsing the payload and
 * language JSON and deriving pushId. ParamsKey holds string keys that CloudMessage also uses for
 * intent extras.
 */
package ru.peltera.config.firebase.cloud_message.notification

import android.annotation.SuppressLint
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import java.util.TimeZone

import ru.peltera.config.firebase.cloud_message.model.RoomNotificationLanguage
import ru.peltera.config.firebase.cloud_message.model.RoomNotificationPayload

class RoomNotification(
    val type: String,
    val title: String,
    val message: String,
    val payload: RoomNotificationPayload?,
    val language: RoomNotificationLanguage?,
    val sentTime: Long,
    val pushId: Long
) {
    /**
     * Keys for push data fields and for the extras CloudMessage.Builder puts on the detail-screen
     * intent.
     */
    enum class ParamsKey(val key: String) {
        TYPE("type"),
        TITLE("title"),
        BODY("body"),
        ACTION("action"),
        MOBILE_APP_VERSION("mobile_app_version"),
        MESSAGE_ID("message_id"),
        SENT_TIME("sent_time"),
        FROM_NOTIFICATION_CURTAIN("from_notification_curtain"),
        ROOM_NOTIFICATION("room_motification")
    }

    /**
     * A message without language data passes; otherwise the language object decides.
     */
    fun verifySegment(): Boolean = language?.verifySegment() ?: true

    /**
     * sentTime is in seconds, so it is scaled to milliseconds and formatted in the device's
     * default locale and time zone.
     */
    @SuppressLint("SimpleDateFormat")
    fun sentTimeFormatted(pattern: String): String =
        SimpleDateFormat(pattern, Locale.getDefault())
            .apply { timeZone = TimeZone.getDefault() }.run {
                format(
                    Date(sentTime * 1000)
                )
            }

    override fun toString(): String {
        return """RoomNotification {
type=$type
title=$title
message=$message
payloads=$payload
language=$language
sentTime=$sentTime
sentTimeFormated=$sentTime
}
"""
    }

    /**
     * Mutable holder filled by the lambda passed to build; its fields are raw values awaiting
     * conversion.
     */
    class Builder {
        var type: String? = null
        var title: String? = null
        var message: String? = null
        var payloadString: String? = null
        var languageString: String? = null
        var sentTime: Long = 0
        var pushIdString: String? = null
    }

    companion object {
        fun build(action: Builder.() -> Unit) = Builder().run {
            action(this)
            // Unset text fields become empty strings, and payload and language stay null without
            // JSON. A missing or non-numeric push id falls back to sentTime plus a fixed offset,
            // so sentTime 100 gives 1943065659.
            RoomNotification(
                type ?: "",
                title ?: "",
                message ?: "",
                payloadString?.let { RoomNotificationPayload.fromJson(it) },
                languageString?.let { RoomNotificationLanguage.fromJson(it) },
                sentTime,
                pushIdString?.toLongOrNull() ?: (sentTime + 1943065559)
            )
        }
    }
}
