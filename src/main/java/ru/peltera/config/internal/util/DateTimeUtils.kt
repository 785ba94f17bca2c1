/*
 * Date formatting helpers and conversions of counts to milliseconds. The conversions build on each
 * other, so 2.minute() is 2 * 1000 * 60 = 120000.
 */
package ru.peltera.config.internal.util

import android.content.Context
import android.os.Build
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import java.util.TimeZone

fun Date.getFormatDate(format: String = "dd.MM.yyyy"): String {
    val formatForDateNow = SimpleDateFormat(format, Locale.getDefault())
    return formatForDateNow.format(this)
}

internal fun getFormattedDate(milliseconds: Long, pattern: String, timeZone: TimeZone, locale: Locale): String {
    val formatter = SimpleDateFormat(pattern, locale)
    formatter.timeZone = timeZone
    return formatter.format(milliseconds)
}

fun Context.getCurrentLocale(): Locale {
    return if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
        // From API 24 the first locale of the configured list is used; older versions have only
        // the single locale field.
        this.resources.configuration.locales[0]!!
    } else {
        this.resources.configuration.locale!!
    }
}

fun Int.minute(): Long = seconds() * 60
fun Int.hour(): Long = minute() * 60

/**
 * toLong drops any fraction of a millisecond, so 1.5005 gives 1500.
 */
fun Double.seconds(): Long = (this * 1000).toLong()

fun Float.seconds(): Long = (this * 1000).toLong()

fun Int.seconds(): Long = this * 1000L

fun Long.seconds(): Long = this * 1000L
