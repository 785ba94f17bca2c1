/*
 * Renders the rotation-direction cell from the sign of trigger; the text has three cases while the
 * icon has two.
 */
package ru.peltera.config.ui.configurator.ble.du.online_data_new.presentation.component

import androidx.compose.foundation.lazy.grid.LazyGridItemScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource

import ru.peltera.config.R
import ru.peltera.config.ui.configurator.ble.du.online_data_new.presentation.model.state.DuBleSpecificData

@Composable
fun LazyGridItemScope.VerticalRotationControlMode3Item3(
    duBleSpecificData: DuBleSpecificData.VerticalRotationControl,
) {
    // Trigger 7 yields the right-rotation text, -1 the left-rotation text, and 0 the rotation-off
    // text, which is then paired with the right-rotation icon below.
    val directionRotation = when {
        duBleSpecificData.trigger > 0 -> stringResource(id = R.string.rotation_right)
        duBleSpecificData.trigger < 0 -> stringResource(id = R.string.rotation_left)
        else -> stringResource(id = R.string.rotation_off)
    }
    // The icon keys on the sign of trigger, like the text. Any value that is not negative gets the
    // right-rotation icon.
    GridItem(
        directionRotation,
        when {
            // The two tests exclude each other, so their order does not change which icon is
            // picked.
            duBleSpecificData.trigger < 0 -> R.drawable.ic_rotation_left_new
            duBleSpecificData.trigger > 0 -> R.drawable.ic_rotation_right_new
            else -> R.drawable.ic_rotation_right_new
        },
        stringResource(id = R.string.direction_rotation)
    )
}
