/*
 * Renders a container-mode grid cell for the current angle: currentAngle is inserted into the
 * angle_with_value resource string and shown with the angle icon and caption.
 */
package ru.peltera.config.ui.configurator.ble.du.online_data_new.presentation.component

import androidx.compose.foundation.lazy.grid.LazyGridItemScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import ru.peltera.config.R
import ru.peltera.config.ui.configurator.ble.du.online_data_new.presentation.model.state.DuBleSpecificData

@Composable
internal fun LazyGridItemScope.ContainerModeAngleItem(duBleSpecificData: DuBleSpecificData.Container) {
    // Arguments are positional: displayed value, icon drawable, then caption text.
    GridItem(
        stringResource(R.string.angle_with_value, duBleSpecificData.currentAngle),
        R.drawable.ic_angle_new,
        stringResource(R.string.angle)
    )
}
