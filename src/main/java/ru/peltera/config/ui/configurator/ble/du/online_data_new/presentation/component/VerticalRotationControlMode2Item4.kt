/*
 * Renders the turns-per-second grid cell from the signed trigger value, showing only its
 * magnitude.
 */
package ru.peltera.config.ui.configurator.ble.du.online_data_new.presentation.component

import androidx.compose.foundation.lazy.grid.LazyGridItemScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource

import ru.peltera.config.R
import ru.peltera.config.ui.configurator.ble.du.online_data_new.presentation.model.state.DuBleSpecificData
import kotlin.math.abs

@Composable
fun LazyGridItemScope.VerticalRotationControlMode2Item4(
    duBleSpecificData: DuBleSpecificData.VerticalRotationControl,
) {
    // The sign is dropped here because the direction cell reports it separately, so a trigger of
    // -3 and a trigger of 3 both display "3".
    GridItem(
        "${abs(duBleSpecificData.trigger)}",
        R.drawable.ic_turns_per_second_new,
        stringResource(id = R.string.turns_per_second)
    )
}
