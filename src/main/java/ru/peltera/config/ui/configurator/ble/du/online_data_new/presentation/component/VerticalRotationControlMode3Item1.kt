/*
 * Renders the operating-mode grid cell for this vertical-rotation layout, resolving the mode's
 * display text through titleId and pairing it with the vertical-rotation icon.
 */
package ru.peltera.config.ui.configurator.ble.du.online_data_new.presentation.component

import androidx.compose.foundation.lazy.grid.LazyGridItemScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource

import ru.peltera.config.R
import ru.peltera.config.ui.configurator.ble.du.online_data_new.domain.DuBleSensorMode
import ru.peltera.config.ui.configurator.ble.du.online_data_new.presentation.model.state.DuBleSpecificData
import ru.peltera.config.ui.configurator.ble.du.online_data_new.presentation.utils.titleId

@Composable
fun LazyGridItemScope.VerticalRotationControlMode3Item1(
    duBleSpecificData: DuBleSpecificData.VerticalRotationControl,
) {
    // Produces the same content as VerticalRotationControlMode2Item1 for the same state.
    GridItem(
        stringResource(
            id = DuBleSensorMode.titleId(duBleSpecificData.duBleSensorMode),
        ),
        R.drawable.ic_vertical_rotation_new,
        stringResource(id = R.string.operating_mode)
    )
}
