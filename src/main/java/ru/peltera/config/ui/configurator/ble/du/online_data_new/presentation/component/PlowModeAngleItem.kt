/*
 * Renders one lazy-grid cell showing a plow sensor's current angle, labelled with a localized
 * angle caption and an angle icon.
 */
package ru.peltera.config.ui.configurator.ble.du.online_data_new.presentation.component

import androidx.compose.foundation.lazy.grid.LazyGridItemScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import ru.peltera.config.R
import ru.peltera.config.ui.configurator.ble.du.online_data_new.presentation.model.state.DuBleSpecificData

internal class PlowModeAngleItem(
    private val duBleSpecificData: DuBleSpecificData.Plow
) {

    @Composable
    operator fun invoke(scope: LazyGridItemScope) {
        with(scope) {
            // The angle is passed as a format argument, so the string resource decides how it is
            // written and what unit text surrounds it.
            GridItem(
                stringResource(R.string.angle_with_value, duBleSpecificData.currentAngle),
                R.drawable.ic_angle_new,
                stringResource(id = R.string.angle)
            )
        }
    }

}
