/*
 * Shows the rotation control's current sensor mode in a grid cell. The mode is mapped to a string
 * resource id and resolved to text, then passed to GridItem with the vertical rotation icon and
 * the operating-mode label.
 */
package ru.peltera.config.ui.configurator.ble.du.online_data_new.presentation.component

import androidx.compose.foundation.lazy.grid.LazyGridItemScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import ru.peltera.config.R
import ru.peltera.config.ui.configurator.ble.du.online_data_new.domain.DuBleSensorMode
import ru.peltera.config.ui.configurator.ble.du.online_data_new.presentation.model.state.DuBleSpecificData
import ru.peltera.config.ui.configurator.ble.du.online_data_new.presentation.utils.titleId

internal class VerticalRotationControlModeOperatingItem(
    private val control: DuBleSpecificData.VerticalRotationControl
) {
    @Composable
    fun LazyGridItemScope.Content() {
        // titleId chooses which string resource names the mode, and stringResource turns that id
        // into the displayed text.
        GridItem(
            stringResource(DuBleSensorMode.titleId(control.duBleSensorMode)),
            R.drawable.ic_vertical_rotation_new,
            stringResource(R.string.operating_mode),
        )
    }
}
