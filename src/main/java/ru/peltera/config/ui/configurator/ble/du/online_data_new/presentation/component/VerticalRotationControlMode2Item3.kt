/*
 * Renders the rotation-count grid cell, showing the counter from the vertical-rotation state as
 * plain text beside the count-of-rotation icon.
 */
package ru.peltera.config.ui.configurator.ble.du.online_data_new.presentation.component

import androidx.compose.foundation.lazy.grid.LazyGridItemScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource

import ru.peltera.config.R
import ru.peltera.config.ui.configurator.ble.du.online_data_new.presentation.model.state.DuBleSpecificData

@Composable
fun LazyGridItemScope.VerticalRotationControlMode2Item3(
    duBleSpecificData: DuBleSpecificData.VerticalRotationControl,
) {
    // No formatting is applied, so a counter of 1200 appears as "1200".
    GridItem(
        "${duBleSpecificData.counter}",
        R.drawable.ic_count_of_rotation_new,
        stringResource(id = R.string.count_of_rotation)
    )
}
