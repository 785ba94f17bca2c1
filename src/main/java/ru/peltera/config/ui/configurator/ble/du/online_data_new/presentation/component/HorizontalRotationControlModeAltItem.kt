/*
 * Shows the rotation control's operating mode in one lazy-grid cell. It is a composable function
 * of LazyGridItemScope that passes the mode title, the rotation-control icon and the
 * operating-mode label to GridItem.
 */
package ru.peltera.config.ui.configurator.ble.du.online_data_new.presentation.component

import androidx.compose.foundation.lazy.grid.LazyGridItemScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import ru.peltera.config.R
import ru.peltera.config.ui.configurator.ble.du.online_data_new.domain.DuBleSensorMode
import ru.peltera.config.ui.configurator.ble.du.online_data_new.presentation.model.state.DuBleSpecificData
import ru.peltera.config.ui.configurator.ble.du.online_data_new.presentation.utils.titleId

class HorizontalRotationControlModeAltItem(
    val duBleSpecificData: DuBleSpecificData.HorizontalRotationControl
) : @Composable (LazyGridItemScope) -> Unit {
    @Composable
    override fun invoke(scope: LazyGridItemScope): Unit = with(scope) {
        // DuBleSensorMode.titleId maps the mode to a string resource id, which stringResource then
        // resolves for the current locale.
        GridItem(
            stringResource(id = DuBleSensorMode.titleId(duBleSpecificData.duBleSensorMode)),
            R.drawable.ic_horizontal_rotation_control_new,
            stringResource(id = R.string.operating_mode)
        )
    }
}
