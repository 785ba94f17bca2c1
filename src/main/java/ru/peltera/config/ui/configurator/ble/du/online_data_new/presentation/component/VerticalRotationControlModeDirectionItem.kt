/*
 * Shows the rotation direction of a vertical rotation control in a grid cell. The text and the
 * icon are both chosen from the numeric trigger value.
 */
package ru.peltera.config.ui.configurator.ble.du.online_data_new.presentation.component

import androidx.compose.foundation.lazy.grid.LazyGridItemScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import ru.peltera.config.R
import ru.peltera.config.ui.configurator.ble.du.online_data_new.presentation.model.state.DuBleSpecificData

internal class VerticalRotationControlModeDirectionItem(
    private val control: DuBleSpecificData.VerticalRotationControl
) {
    @Composable
    fun LazyGridItemScope.Content() {
        // For the text, 0 means off, 1 left and 2 right, and any other value shows the loading
        // text.
        GridItem(
            when (control.trigger) {
                0 -> {
                    stringResource(R.string.rotation_off)
                }
                1 -> {
                    stringResource(R.string.rotation_left)
                }
                2 -> {
                    stringResource(R.string.rotation_right)
                }
                else -> {
                    stringResource(R.string.param_loading)
                }
            },
            when (control.trigger) {
                // Only 1 gets the left icon, so off, right and unknown values such as 3 (shown
                // with the loading text) all get the right-rotation icon.
                1 -> R.drawable.ic_rotation_left_new
                else -> R.drawable.ic_rotation_right_new
            },
            stringResource(R.string.direction_rotation)
        )
    }
}
