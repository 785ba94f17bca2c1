/*
 * Counts down a number of minutes taken from the start intent and shows the time left in an
 * ongoing notification that is refreshed each second. Each start cancels any running timer and
 * begins a new one, so only the latest request counts. The notification is posted through
 * NotificationManager, not with startForeground. When the timer finishes, the notification is
 * removed and the service stops itself; onDestroy also cancels the timer and removes the
 * notification. The service cannot be bound.
 */
package ru.peltera.config.internal.service.count_down

import android.app.Notification
import android.app.NotificationManager
import android.app.Service
import android.content.Intent
import android.os.CountDownTimer
import android.os.IBinder

import androidx.core.app.NotificationCompat
import androidx.core.content.ContextCompat

import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Locale
import java.util.TimeZone

import ru.peltera.config.App
import ru.peltera.config.R
import ru.peltera.config.data.notification.EscortNotificationChannel
import ru.peltera.config.internal.util.getStringByLocaleCode
import ru.peltera.config.model.arguments.CountDownServiceArguments

import timber.log.Timber

class CountDownService : Service() {

    /**
     * A string resource id is reused as the notification id, shared by show and hide so they act
     * on the same notification.
     */
    private val countDownNotificationId = R.string.count_down_notification_channel_id
    private var timer: CountDownTimer? = null

    /**
     * UTC makes a millisecond count read as a duration, not local clock time: 3,600,000 ms gives
     * HOUR_OF_DAY 1.
     */
    private val calendar = Calendar.getInstance().apply {
        timeZone = TimeZone.getTimeZone("UTC")
    }
    /**
     * UTC here too, so a duration formats as elapsed time: 90,000 ms becomes 01:30 with mm:ss.
     */
    private val timeFormatHours = SimpleDateFormat("HH:mm:ss", Locale.getDefault()).apply {
        timeZone = TimeZone.getTimeZone("UTC")
    }
    private val timeFormatMinutes = SimpleDateFormat("mm:ss", Locale.getDefault()).apply {
        timeZone = TimeZone.getTimeZone("UTC")
    }

    override fun onBind(intent: Intent?): IBinder? {
        Timber.d("CountDownService | onBind()")
        return null
    }
    
    override fun onCreate() {
        Timber.d("CountDownService | onCreate()")
        super.onCreate()
    }
    
    override fun onDestroy() {
        super.onDestroy()
        Timber.d("CountDownService | onDestroy()")
        stopCountDownTimer()
        hideCountDownNotification()
    }

    private val startIdList = mutableListOf<Int>()

    private fun startService(startId: Int) {}

    private fun stopService(startId: Int) {
        Timber.d("stopService | startId=$startId")
        this.startIdList.remove(startId)
        if (this.startIdList.isEmpty()) {
            stopSelf()
        }
    }

    override fun onStartCommand(intent: Intent?, flags: Int, startId: Int): Int {
        Timber.d("onStartCommand, startId=$startId")
        // A null intent starts no timer.
        intent?.let {
            startService(startId)
            val arguments = CountDownServiceArguments.fromIntent(it)
            this.createNewCountDownTimer(arguments.minutes, startId)
        }
        // If the process is killed, the system recreates the service and delivers the intent
        // again, which restarts the countdown at its full length.
        return START_REDELIVER_INTENT
    }

    private fun createNewCountDownTimer(minutes: Int, serviceStartId: Int) {
        // Cancelling first means a new start replaces the running countdown, so two timers never
        // write to the same notification.
        stopCountDownTimer()
        // For example, minutes = 5 gives 300,000 ms.
        val millisInFuture = minutes * 60 * 1000L
        // Posting before start() shows the full time, e.g. 05:00, before the first tick.
        createCountDownNotification(formatMillisToString(millisInFuture))
        // Ticks every 1000 ms; each tick reposts under the same id, so the notification updates in
        // place.
        timer = object : CountDownTimer(millisInFuture, 1000) {
            override fun onTick(millisUntilFinished: Long) {
                val timerText: String = formatMillisToString(millisUntilFinished)
                createCountDownNotification(timerText)
            }
            override fun onFinish() {
                hideCountDownNotification()
                // Each timer releases the start id it was created for.
                stopService(serviceStartId)
            }
        }.also { it.start() }
    }

    private fun stopCountDownTimer() {
        timer?.cancel()
        timer = null
    }

    /**
     * Метод создает уведомление с текстом таймера
     * */
    internal fun createCountDownNotification(timerText: String) {
        // Uses the FOREGROUND_SERVICE channel with PRIORITY_MAX, and setOngoing so the user cannot
        // swipe it away while the timer runs.
        val context = this
        // Создаем уведомление
        val channelId = EscortNotificationChannel.Channel.FOREGROUND_SERVICE.id
        val notification = NotificationCompat.Builder(this, channelId).apply {
            setContentTitle(getStringByLocaleCode(
                context,
                R.string.fast_tarirovka_mode,
                App.getInstance().currentLanguage
            ))
            setContentText(timerText)
            setSmallIcon(R.drawable.ic_time_conversion_litres)
            priority = NotificationCompat.PRIORITY_MAX
            setOngoing(true)
        }.build()
        // Отображаем уведомление
        showCountDownNotification(notification)
    }

    private fun showCountDownNotification(notification: Notification) {
        val notificationManager: NotificationManager? = ContextCompat.getSystemService(
            this, NotificationManager::class.java
        )
        // The same id on every call replaces the previous notification; nothing happens if the
        // manager is unavailable.
        notificationManager?.notify(countDownNotificationId, notification)
    }

    internal fun hideCountDownNotification() {
        val notificationManager: NotificationManager? = ContextCompat.getSystemService(
            this, NotificationManager::class.java
        )
        notificationManager?.cancel(countDownNotificationId)
    }

    /**
     * Picks the format by whether the duration reaches a full hour: 3,725,000 ms has HOUR_OF_DAY 1
     * and gives 01:02:05, while 125,000 ms gives 02:05.
     */
    internal fun formatMillisToString(millis: Long): String {
        calendar.timeInMillis = millis
        return if (calendar.get(Calendar.HOUR_OF_DAY) > 0) {
            timeFormatHours.format(millis)
        } else {
            timeFormatMinutes.format(millis)
        }
    }
}
