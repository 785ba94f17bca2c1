/*
 * Maps a battery voltage to an icon. The branches are tried in order, so 3.5 gives max and 3.2
 * gives three, while null or anything below 2.9 gives one.
 */
package ru.peltera.config.ui.configurator.ble.tg.mainPage.presentation.state.resModel

import androidx.annotation.DrawableRes
import ru.peltera.config.R

data class BatteryLevel(val value: Float?) {
    @DrawableRes
    val imageId: Int = when (value) {
        null -> R.drawable.ic_vbat_level_one
        in 3.5f..Float.MAX_VALUE -> R.drawable.ic_vbat_level_max
        in 3.2f..3.5f -> R.drawable.ic_vbat_level_three
        in 2.9f..3.2f -> R.drawable.ic_vbat_level_two
        else -> R.drawable.ic_vbat_level_one
    }
}
