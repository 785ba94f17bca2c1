/*
 * Maps a signal strength to an icon by its absolute value, so -65 and 65 both give level two.
 * Values from 70 through 90 give level one, and 91 or more give min.
 */
package ru.peltera.config.ui.configurator.ble.tg.mainPage.presentation.state.resModel

import androidx.annotation.DrawableRes
import kotlin.math.abs
import ru.peltera.config.R

data class RssiLevel( val value: Int) {
    @DrawableRes
    val imageId: Int
    init {
        val positiveValue = abs(value)
        imageId = when (positiveValue) {
            in 0..49 -> R.drawable.signal_level_max
            in 50..59 -> R.drawable.signal_level_three
            in 60..69 -> R.drawable.signal_level_two
            in 70..90 -> R.drawable.signal_level_one
            else -> R.drawable.signal_level_min
        }
    }
}
