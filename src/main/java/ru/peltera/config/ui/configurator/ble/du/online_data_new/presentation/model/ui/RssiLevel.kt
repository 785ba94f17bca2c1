/*
 * Maps a signal strength reading, usually negative, to one of five signal icons.
 */
package ru.peltera.config.ui.configurator.ble.du.online_data_new.presentation.model.ui

import ru.peltera.config.R

data class RssiLevel(val value: Int) {

    val imageId: Int

    init {
        // Each downTo range counts down and includes both ends; -55 gives three. Positive values
        // and anything below -90 give min.
        when (value) {
            in (0 downTo -49) -> imageId = R.drawable.signal_level_max
            in (-50 downTo -59) -> imageId = R.drawable.signal_level_three
            in (-60 downTo -69) -> imageId = R.drawable.signal_level_two
            in (-70 downTo -90) -> imageId = R.drawable.signal_level_one
            else -> imageId = R.drawable.signal_level_min
        }
    }
}
