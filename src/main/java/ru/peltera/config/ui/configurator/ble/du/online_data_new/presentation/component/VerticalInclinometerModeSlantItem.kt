/*
 * Shows the inclinometer's slant in a grid cell, with the slant icon and slant label.
 */
package ru.peltera.config.ui.configurator.ble.du.online_data_new.presentation.component

import androidx.compose.foundation.lazy.grid.LazyGridItemScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import ru.peltera.config.R
import ru.peltera.config.ui.configurator.ble.du.online_data_new.presentation.model.state.DuBleSpecificData

internal class VerticalInclinometerModeSlantItem(
    private val inclinometer: DuBleSpecificData.VerticalInclinometer
) {
    @Composable
    fun LazyGridItemScope.Content() {
        // The slant is turned into text with toString and fills the format argument of
        // angle_with_value, so no rounding or unit conversion happens in this class.
        GridItem(
            stringResource(R.string.angle_with_value, inclinometer.slant.toString()),
            R.drawable.ic_slant_new,
            stringResource(R.string.slant)
        )
    }
}
