/*
 * Shows the rotation direction in one lazy-grid cell, deriving the text and the icon separately
 * from the sign of trigger before passing both to GridItem.
 */
package ru.peltera.config.ui.configurator.ble.du.online_data_new.presentation.component

import androidx.compose.foundation.lazy.grid.LazyGridItemScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import ru.peltera.config.R
import ru.peltera.config.ui.configurator.ble.du.online_data_new.presentation.model.state.DuBleSpecificData

class HorizontalRotationControlDirectionItem(
    val duBleSpecificData: DuBleSpecificData.HorizontalRotationControl
) : @Composable (LazyGridItemScope) -> Unit {
    @Composable
    override fun invoke(scope: LazyGridItemScope): Unit = with(scope) {
        // A positive trigger reads as right, a negative one as left and zero as off, so trigger -2
        // gives the left-rotation text.
        val text = when {
            duBleSpecificData.trigger > 0 -> stringResource(R.string.rotation_right)
            duBleSpecificData.trigger < 0 -> stringResource(R.string.rotation_left)
            else -> stringResource(R.string.rotation_off)
        }
        // Every non-negative trigger, including the listed 0, 1 and 2, picks the right-rotation
        // icon, so zero shows the off text beside the right-rotation icon.
        val icon = when (duBleSpecificData.trigger) {
            0 -> R.drawable.ic_rotation_right_new
            1 -> R.drawable.ic_rotation_right_new
            2 -> R.drawable.ic_rotation_right_new
            else -> if (duBleSpecificData.trigger < 0) R.drawable.ic_rotation_left_new else R.drawable.ic_rotation_right_new
        }
        GridItem(
            text,
            icon,
            stringResource(id = R.string.direction_rotation)
        )
    }
}
