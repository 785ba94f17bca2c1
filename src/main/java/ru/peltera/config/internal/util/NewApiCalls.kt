/*
 * Thin wrappers around two platform calls: one builds a NotificationChannel from an id, a name and
 * an importance, and the other registers a broadcast receiver on a BaseUsbService with an
 * IntentFilter and flags.
 */
package ru.peltera.config.internal.util

import android.app.NotificationChannel
import android.content.BroadcastReceiver
import android.content.Intent
import android.content.IntentFilter
import ru.peltera.config.internal.service.usb.BaseUsbService

class NewApiCalls {
    companion object {
        fun notificationChannel(
            id: String?,
            name: CharSequence?,
            importance: Int
        ): NotificationChannel {
            return NotificationChannel(id, name, importance)
        }

        fun registerReceiver(
            service: BaseUsbService,
            receiver: BroadcastReceiver?,
            filter: IntentFilter,
            flags: Int
        ): Intent? {
            // This returns the sticky Intent that matches the filter, or null when there is none.
            return service.registerReceiver(receiver, filter, flags)
        }

        fun m() {}
    }
}
