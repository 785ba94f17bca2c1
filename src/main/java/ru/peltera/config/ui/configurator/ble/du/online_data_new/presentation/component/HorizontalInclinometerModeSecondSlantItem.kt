/*
 * Renders a horizontal-inclinometer grid cell for slant, formatting slant.toString() through
 * angle_with_value and pairing it with the slant icon and caption.
 */
package ru.peltera.config.ui.configurator.ble.du.online_data_new.presentation.component

import androidx.compose.foundation.lazy.grid.LazyGridItemScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import ru.peltera.config.R
import ru.peltera.config.ui.configurator.ble.du.online_data_new.presentation.model.state.DuBleSpecificData

@Composable
internal fun LazyGridItemScope.HorizontalInclinometerModeSecondSlantItem(duBleSpecificData: DuBleSpecificData.HorizontalInclinometer) {
    // Uses the same angle_with_value format as the angle cells, so slant is formatted the same way
    // as the angle values.
    GridItem(
        stringResource(R.string.angle_with_value, duBleSpecificData.slant.toString()),
        R.drawable.ic_slant_new,
        stringResource(R.string.slant)
    )
}
