/*
 * Picks the plural string resource for a count of days or hours and hands the resource id to a
 * callback. The plural rule is chosen once from the language code given at construction. A
 * language change therefore needs a new instance.
 */
package ru.peltera.config.ui.configurator.ble.td.logger.main.view

import ru.peltera.config.App
import ru.peltera.config.R

class TdBleBlackBoxLocalizeManager(currentLanguage: String) {


    private val dayPlural: Array<Int> = arrayOf(
        R.string.day_one,
        R.string.day_few,
        R.string.day_many
    )
    private val hourPlural: Array<Int> = arrayOf(
        R.string.hour_one,
        R.string.hour_few,
        R.string.hour_many
    )

    /**
     * Russian and Spanish codes get their own rule, and every other code falls back to the English
     * rule.
     */
    private val localizeFunction: (value: Int, values: Array<Int>) -> Int = when (currentLanguage) {
        App.Locale.LANGUAGE_RUS.localeCode -> ::localizeRus
        App.Locale.LANGUAGE_ESP.localeCode -> ::localizeEs
        else -> ::localizeEn
    }


    fun localizeDay(days: Int, onLocalize: (Int) -> Unit) {
        onLocalize.invoke(localizeFunction.invoke(days, dayPlural))
    }

    fun localizeHour(hours: Int, onLocalize: (Int) -> Unit) {
        onLocalize.invoke(localizeFunction.invoke(hours, hourPlural))
    }

    /**
     * Numbers 11–14 take the many form; otherwise the last digit decides, so 21 gives one, 23
     * gives few and 25 gives many.
     */
    private fun localizeRus(value: Int, values: Array<Int>): Int =
        when {
            (value in 11..14) -> values[2]
            (value % 10 == 1) -> values[0]
            (value % 10 in 2..4) -> values[1]
            else -> values[2]
        }

    /**
     * Only exactly 1 takes the first form. Every other count, including 0 and 5, takes the second,
     * so the third entry is never used here.
     */
    private fun localizeEn(value: Int, values: Array<Int>): Int =
        when {
            (value == 1) -> values[0]
            else -> values[1]
        }
    private fun localizeEs(value: Int, values: Array<Int>): Int =
        localizeEn(value, values)
}
