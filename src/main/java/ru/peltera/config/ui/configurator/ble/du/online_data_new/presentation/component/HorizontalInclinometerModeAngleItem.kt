/*
 * Renders a horizontal-inclinometer grid cell for the angle, converting slant to text with
 * toString before inserting it into angle_with_value, so the resource receives a String argument.
 */
package ru.peltera.config.ui.configurator.ble.du.online_data_new.presentation.component

import androidx.compose.foundation.lazy.grid.LazyGridItemScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import ru.peltera.config.R
import ru.peltera.config.ui.configurator.ble.du.online_data_new.presentation.model.state.DuBleSpecificData

@Composable
internal fun LazyGridItemScope.HorizontalInclinometerModeAngleItem(duBleSpecificData: DuBleSpecificData.HorizontalInclinometer) {
    // Same slant value as the slant cell, but with the angle icon and caption.
    GridItem(
        stringResource(R.string.angle_with_value, duBleSpecificData.slant.toString()),
        R.drawable.ic_angle_new,
        stringResource(R.string.angle)
    )
}
