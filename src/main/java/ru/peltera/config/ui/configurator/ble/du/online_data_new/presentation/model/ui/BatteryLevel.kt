/*
 * Maps a battery voltage reading to one of four level icons.
 */
package ru.peltera.config.ui.configurator.ble.du.online_data_new.presentation.model.ui

import ru.peltera.config.R

data class BatteryLevel(val value: Float) {

    val imageId: Int

    init {
        // Branches are tried in order, so shared bounds go to the higher level: 3.5 gives max and
        // 3.2 gives three. Values below 2.9, negatives and NaN give level one.
        when (value) {
            in 3.5f..Float.MAX_VALUE -> {
                imageId = R.drawable.ic_vbat_level_max
            }

            in 3.2f..3.5f -> {
                imageId = R.drawable.ic_vbat_level_three
            }

            in 2.9f..3.2f -> {
                imageId = R.drawable.ic_vbat_level_two
            }

            else -> {
                imageId = R.drawable.ic_vbat_level_one
            }
        }
    }
}
