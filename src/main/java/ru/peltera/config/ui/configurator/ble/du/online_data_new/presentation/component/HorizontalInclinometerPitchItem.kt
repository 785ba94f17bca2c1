/*
 * Shows the inclinometer pitch in one lazy-grid cell. The class is itself a composable function of
 * LazyGridItemScope, so a grid can call the instance directly with its item scope.
 */
package ru.peltera.config.ui.configurator.ble.du.online_data_new.presentation.component

import androidx.compose.foundation.lazy.grid.LazyGridItemScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import ru.peltera.config.R
import ru.peltera.config.ui.configurator.ble.du.online_data_new.presentation.model.state.DuBleSpecificData

class HorizontalInclinometerPitchItem(
    val duBleSpecificData: DuBleSpecificData.HorizontalInclinometer
) : @Composable (LazyGridItemScope) -> Unit {
    @Composable
    override fun invoke(scope: LazyGridItemScope): Unit = with(scope) {
        // The pitch is passed through toString into the angle_with_value format, so no rounding
        // happens here.
        GridItem(
            stringResource(R.string.angle_with_value, duBleSpecificData.pitch.toString()),
            R.drawable.ic_pitch_new,
            stringResource(R.string.pitch)
        )
    }
}
