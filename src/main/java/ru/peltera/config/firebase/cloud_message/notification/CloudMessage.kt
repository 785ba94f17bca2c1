/*
 * Builds and posts Android system notifications from push data. CloudMessage.Builder collects the
 * type, text, icon, color, timing and optional payload, and maps the type to one of the CHANNELS
 * ids. In build it wraps either a main-menu launch or a detail-screen launch carrying the payload
 * into a PendingIntent. The resulting CloudMessage holds these values, and show turns them into a
 * NotificationCompat notification posted under an id taken from pushId. On API 26 and above,
 * CHANNELS.create must have registered the chosen channel before show, since the system does not
 * post to an unknown channel.
 */
package ru.peltera.config.firebase.cloud_message.notification

import android.app.NotificationChannel
import android.app.NotificationManager
import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import android.graphics.BitmapFactory
import android.graphics.Color
import android.os.Build

import androidx.core.app.NotificationCompat
import androidx.core.content.ContextCompat

import ru.peltera.config.R
import ru.peltera.config.firebase.cloud_message.model.NotificationTypeKey
import ru.peltera.config.firebase.cloud_message.model.RoomNotificationPayload
import ru.peltera.config.model.arguments.NotificationDetailedArguments
import ru.peltera.config.ui.menu.MainMenuActivity
import ru.peltera.config.ui.notification.NotificationActivity

/**
 * icon is a drawable resource id and color is a color resource id, resolved only when show runs;
 * sentTime is in seconds, with 0 meaning no timestamp.
 */
class CloudMessage(
    val context: Context,
    val title: String,
    val contentText: String?,
    val channelId: String,
    val autoCancel: Boolean?,
    val pendingIntent: PendingIntent,
    val icon: Int,
    val color: Int,
    val sentTime: Long = 0,
    val pushId: Long
) {
    /**
     * Notification channels the app posts to; id is the value Builder.type stores as channelId and
     * the key the system keeps the channel's settings under.
     */
    enum class CHANNELS(
        val id: String,
        val displayName: String,
        val importance: Int
    ) {
        UPDATE(
            id = "ru.peltera.config.update",
            displayName = "Update",
            importance = NotificationManager.IMPORTANCE_DEFAULT
        ),
        UPDATE_MOBILE(
            id = "ru.peltera.config.update_mobile",
            displayName = "Update Mobile App",
            importance = NotificationManager.IMPORTANCE_DEFAULT
        ),
        EVENT(
            id = "ru.peltera.config.event",
            displayName = "Event",
            importance = NotificationManager.IMPORTANCE_DEFAULT
        );

        /**
         * Registers this channel with red lights, vibration and a badge; below API 26 channels do
         * not exist, so nothing happens, and calling it again for an existing id does not add a
         * second channel.
         */
        fun create(context: Context) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                val notificationManager = context.getSystemService(NotificationManager::class.java)
                notificationManager?.let {
                    val channel = NotificationChannel(id, displayName, importance)
                    channel.enableLights(true)
                    channel.enableVibration(true)
                    channel.lightColor = Color.RED
                    // Timings in milliseconds alternating off and on: wait 100, vibrate 200, wait
                    // 300.
                    channel.vibrationPattern =
                        longArrayOf(100, 200, 300)
                    channel.setShowBadge(true)
                    it.createNotificationChannel(channel)
                }
            }
        }
    }

    /**
     * Decodes the launcher icon as the large image, fills a builder from the stored fields and
     * posts it; if no NotificationManager is returned, nothing is posted.
     */
    fun show() {
        val bitmap = BitmapFactory.decodeResource(context.resources, R.mipmap.ic_launcher)
        val notificationBuilder = NotificationCompat.Builder(context, channelId).apply {
            setContentTitle(title)
            contentText?.let { setContentText(it) }
            setContentIntent(pendingIntent)
            // color holds a resource id, so it is turned into an ARGB value here rather than
            // passed straight through.
            setColor(ContextCompat.getColor(context, this@CloudMessage.color))
            setSmallIcon(icon)
            setLargeIcon(bitmap)
            setChannelId(channelId)
            // sentTime arrives in seconds while setWhen takes milliseconds, so 5 becomes 5000; 0
            // skips both calls and the builder keeps its own defaults.
            if (sentTime != 0L) {
                setWhen(sentTime * 1000)
                setShowWhen(true)
            }
            setBadgeIconType(NotificationCompat.BADGE_ICON_SMALL)
            // A null value leaves the builder's auto-cancel setting untouched.
            autoCancel?.let {
                setAutoCancel(it)
            }
        }
        val notification = notificationBuilder.build()
        // Posting again with the same id replaces the earlier notification; toInt keeps only the
        // low 32 bits, so 4294967297 becomes 1.
        val notificationId = pushId.toInt()
        ContextCompat.getSystemService(
            context,
            NotificationManager::class.java
        )?.notify(notificationId, notification)
    }

    /**
     * Every setter returns the builder for chaining; type, pushId, sentTime and payload must be
     * set before build, because build copies them into the launch intent.
     */
    data class Builder(
        private var context: Context
    ) {
        private var title: String? = null
        private var message: String? = null
        /**
         * Stays on the event channel when type is never called.
         */
        private var channelId: String = CHANNELS.EVENT.id
        private var autoCancel: Boolean? = null
        private lateinit var pendingIntent: PendingIntent
        private var icon: Int = 0
        private var color: Int = 0
        private var sentTime: Long = 0
        private var pushId: Long = 0
        /**
         * Empty until type is called; it is only forwarded into the detail-screen arguments.
         */
        private var type: String = ""
        private var payload: RoomNotificationPayload? = null

        fun type(type: String) = apply {
            this.type = type
            // Unrecognized keys fall back to the event channel, as SALE and NEW_PRODUCT also do.
            channelId = when (type) {
                NotificationTypeKey.UPDATE.key -> CHANNELS.UPDATE.id
                NotificationTypeKey.UPDATE_MOBILE.key -> CHANNELS.UPDATE_MOBILE.id
                NotificationTypeKey.EVENT.key -> CHANNELS.EVENT.id
                NotificationTypeKey.SALE.key -> CHANNELS.EVENT.id
                NotificationTypeKey.NEW_PRODUCT.key -> CHANNELS.EVENT.id
                else -> CHANNELS.EVENT.id
            }
        }

        fun context(context: Context) = apply { this.context = context }

        fun title(title: String) = apply { this.title = title }

        /**
         * Resolves the string through the context held at call time; a later context call does not
         * re-resolve it.
         */
        fun title(title: Int) = apply { this.title = context.getString(title) }

        fun message(message: String) = apply { this.message = message }

        fun payload(payload: RoomNotificationPayload?) = apply { this.payload = payload }

        /**
         * Request code 0 with FLAG_CANCEL_CURRENT cancels any earlier PendingIntent matching the
         * same intent, extras ignored, so the newest extras apply; FLAG_ONE_SHOT lets it fire once
         * and FLAG_IMMUTABLE keeps the receiver from altering it.
         */
        private fun createPendingIntent(intent: Intent, context: Context): PendingIntent =
            PendingIntent.getActivity(
                context,
                0,
                intent,
                PendingIntent.FLAG_ONE_SHOT or
                        PendingIntent.FLAG_CANCEL_CURRENT or PendingIntent.FLAG_IMMUTABLE
            )

        fun autoCancel(autoCancel: Boolean?) = apply { this.autoCancel = autoCancel }

        fun icon(icon: Int) = apply { this.icon = icon }

        fun color(color: Int) = apply { this.color = color }

        /**
         * A null time is stored as 0, which show treats as no timestamp.
         */
        fun sentTime(sentTime: Long?) = apply { this.sentTime = sentTime ?: 0L }

        fun pushId(id: Long) = apply { this.pushId = id }

        /**
         * Without a payload, a tap reopens the main menu; with one, it opens the detail screen,
         * passing the arguments as a bundle extra. A missing title becomes an empty string.
         */
        fun build(): CloudMessage {
            this.pendingIntent = if (payload == null) {
                Intent(
                    context,
                    MainMenuActivity::class.java
                ).apply {
                    // SINGLE_TOP reuses the main menu if it is already at the top of its task
                    // instead of stacking another copy.
                    flags = Intent.FLAG_ACTIVITY_SINGLE_TOP
                }.run { createPendingIntent(this, context) }
            } else {
                NotificationDetailedArguments(
                    pushId = pushId,
                    type = type,
                    sentTime = sentTime,
                    navigationTitle = payload?.navigationTitle,
                    title = payload?.title,
                    message = payload?.message,
                    urlAction = payload?.urlAction,
                    urlImage = payload?.urlImage,
                    buttonAction = payload?.buttonAction
                ).run {
                    Intent(
                        context,
                        NotificationActivity::class.java
                    ).apply {
                        // NEW_TASK lets the activity start from the notification outside any
                        // existing activity task.
                        flags = Intent.FLAG_ACTIVITY_NEW_TASK
                        putExtra(
                            RoomNotification.ParamsKey.FROM_NOTIFICATION_CURTAIN.key,
                            true
                        )
                        // this@run is the NotificationDetailedArguments, not the intent that apply
                        // is configuring.
                        putExtra(RoomNotification.ParamsKey.ROOM_NOTIFICATION.key, this@run.toBundle())
                    }.run {
                        createPendingIntent(this, context)
                    }
                }
            }

            return CloudMessage(
                context,
                title ?: "",
                message,
                channelId,
                autoCancel,
                pendingIntent,
                icon,
                color,
                sentTime,
                pushId
            )
        }
    }
}
