/*
 * Renders one lazy-grid cell showing the current angle of angle-control data. The angle value is
 * formatted into the angle_with_value string and passed to GridItem with the angle icon and the
 * angle label.
 */
package ru.peltera.config.ui.configurator.ble.du.online_data_new.presentation.component

import androidx.compose.foundation.lazy.grid.LazyGridItemScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import ru.peltera.config.R
import ru.peltera.config.ui.configurator.ble.du.online_data_new.presentation.model.state.DuBleSpecificData

internal class AngleControlModeAngleItem(private val duBleSpecificData: DuBleSpecificData.AngleControl) {

    @Composable
    operator fun invoke(scope: LazyGridItemScope) {
        // with(scope) makes the grid item scope the receiver, so GridItem is called within that
        // scope.
        with(scope) {
            GridItem(
                stringResource(
                    id = R.string.angle_with_value,
                    duBleSpecificData.currentAngle,
                ),
                R.drawable.ic_angle_new,
                stringResource(id = R.string.angle),
            )
        }
    }
}
