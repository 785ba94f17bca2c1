/*
 * Lets a subclass put the service into the foreground with a notification that opens
 * ConfiguratorActivity when tapped, and take it out of the foreground again. The title is looked
 * up in the language stored on App, not in the device locale. It extends BaseScopeService, so
 * subclasses also get its coroutine scope and start-id bookkeeping.
 */
package ru.peltera.config.internal.service.bluetooth.base

import android.app.PendingIntent
import android.content.Context
import android.content.Intent

import androidx.core.app.NotificationCompat

import ru.peltera.config.App
import ru.peltera.config.R
import ru.peltera.config.data.notification.EscortNotificationChannel
import ru.peltera.config.internal.util.getStringByLocaleCode
import ru.peltera.config.ui.configurator.activity.ConfiguratorActivity

abstract class BaseForegroundService : BaseScopeService() {

    /**
     * A string resource id serves as the notification id; startForeground rejects 0, and resource
     * ids are never 0.
     */
    private val foregroundNotificationId = R.string.default_notification_channel_id

    protected fun showForegroundNotification() {
        val context = this
        // Intent для открытия главного экрана
        val notificationIntent = Intent(this, ConfiguratorActivity::class.java)
        // Request code 0 with FLAG_IMMUTABLE: the intent carries no extras the system would need
        // to fill in.
        val pendingIntent = PendingIntent.getActivity(
            this, 0, notificationIntent, PendingIntent.FLAG_IMMUTABLE
        )
        // Создаем уведомление
        val channelId = EscortNotificationChannel.Channel.FOREGROUND_SERVICE.id
        val notification = NotificationCompat.Builder(this, channelId).apply {
            setContentTitle(getStringByLocaleCode(
                context, R.string.app_running_in_background,
                App.getInstance().currentLanguage
            ))
            setContentIntent(pendingIntent)
            setSmallIcon(R.drawable.escort_logo_notification)
        }.build()
        // Запускаем Foreground Service
        startForeground(foregroundNotificationId, notification)
    }

    protected fun hideForegroundNotification() {
        // Passing true also removes the notification, not only the foreground state.
        stopForeground(true)
    }
}
