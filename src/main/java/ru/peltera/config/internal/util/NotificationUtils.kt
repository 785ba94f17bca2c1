/*
 * Reads the device's region from its first configured locale and fetches the notification service.
 */
package ru.peltera.config.internal.util

import android.app.NotificationManager
import android.content.Context
import android.os.Build

import androidx.core.content.ContextCompat

fun getCurrentRegion(context: Context): String {
    // API 24 and up keep a locale list, while older versions expose the single deprecated locale
    // field.
    return if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
        context.resources.configuration.locales[0].country
    } else {
        context.resources.configuration.locale.country
    }

}

fun utilGetNotificationManager(context: Context): NotificationManager? {
    return ContextCompat.getSystemService(context, NotificationManager::class.java)
}
