/*
 * Shows the rotation speed in one lazy-grid cell under the turns-per-second label, taken from the
 * same trigger value the direction item reads.
 */
package ru.peltera.config.ui.configurator.ble.du.online_data_new.presentation.component

import androidx.compose.foundation.lazy.grid.LazyGridItemScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import ru.peltera.config.R
import ru.peltera.config.ui.configurator.ble.du.online_data_new.presentation.model.state.DuBleSpecificData
import kotlin.math.abs

class HorizontalRotationControlTurnsItem(
    val duBleSpecificData: DuBleSpecificData.HorizontalRotationControl
) : @Composable (LazyGridItemScope) -> Unit {
    @Composable
    override fun invoke(scope: LazyGridItemScope): Unit = with(scope) {
        // abs drops the sign, which carries the direction, so a trigger of -5 and a trigger of 5
        // both show 5.
        GridItem(
            abs(duBleSpecificData.trigger).toString(),
            R.drawable.ic_turns_per_second_new,
            stringResource(id = R.string.turns_per_second)
        )
    }
}
