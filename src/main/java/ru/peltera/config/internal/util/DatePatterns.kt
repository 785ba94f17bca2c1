/*
 * Names SimpleDateFormat patterns and formats or parses dates with them. format passes its zone
 * and locale on to getFormattedDate, but parseToMillis always uses the default locale, so month
 * names from MMMM or LLLL patterns parse only in that locale's language.
 */
package ru.peltera.config.internal.util

import java.text.SimpleDateFormat
import java.util.Locale
import java.util.TimeZone

enum class DatePatterns(val pattern: String) {

    dd_MM_yyyy_HH_mm("dd.MM.yyyy HH:mm"),

    dd_space_MMMM_space_yyyy_comma_HH_colon_mm("dd MMMM yyyy, HH:mm"),

    HH_double_dot_mm("HH:mm"),
    dd_space_MMMM("dd MMMM"),
    dd_space_MMMM_space_YYYY("dd MMMM yyyy"),
    dd_space_MM_space_YYYY("dd MM yyyy"),
    dd_dot_MM_dot_YYYY("dd.MM.yyyy"),
    HH_mm_dd_MM_yyyy("HH:mm dd.MM.yyyy"),
    MMMM_space_dd_dot_yyyy("MMMM dd.yyyy"),
    dd_MM_yyyy_HH_mm_ss("dd_MM_yyyy-HH_mm_ss"),
    dd_MM_yy("dd.MM.yy"),
    LLLL_space_dd_dot_yyyy("LLLL dd.yyyy");


    fun format(milliseconds: Long, timeZone: TimeZone = TimeZone.getDefault(), locale: Locale = Locale.getDefault()): String {
        return getFormattedDate(milliseconds, pattern, timeZone, locale)
    }

    fun parseToMillis(dateInPattern: String, timeZone: TimeZone = TimeZone.getDefault()): Long? {
        val formatter = SimpleDateFormat(pattern, Locale.getDefault())
        formatter.timeZone = timeZone
        // On text that does not match the pattern, parse throws ParseException rather than
        // returning null.
        return formatter.parse(dateInPattern)?.time
    }
}
