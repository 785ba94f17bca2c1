/*
 * Registers Android notification channels from the nested Channel enum, whose constants carry the
 * id, display name and importance handed to NotificationChannel. Calling create(context) on a
 * constant routes to that channel's builder.
 */
package ru.peltera.config.data.notification

import android.app.NotificationChannel
import android.app.NotificationManager
import android.content.Context
import android.os.Build

internal class EscortNotificationChannel {
    enum class Channel(val id: String,
                       val displayName: String,
                       val importance: Int) {
        FOREGROUND_SERVICE("ru.peltera.config.foreground_service", "ForegroundService", NotificationManager.IMPORTANCE_LOW);

        fun create(context: Context) {
            when (this) {
                FOREGROUND_SERVICE -> createForegroundServiceNotificationChannel(context)
            }
        }

        private fun createForegroundServiceNotificationChannel(context: Context) {
            // Notification channels exist only from API 26, so older versions skip creation; a
            // null NotificationManager also skips it silently.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                val manager = context.getSystemService(NotificationManager::class.java)
                manager?.apply {
                    val channel = NotificationChannel(
                        this@Channel.id,
                        this@Channel.displayName,
                        this@Channel.importance,
                    )
                    createNotificationChannel(channel)
                }
            }
        }
    }
}
