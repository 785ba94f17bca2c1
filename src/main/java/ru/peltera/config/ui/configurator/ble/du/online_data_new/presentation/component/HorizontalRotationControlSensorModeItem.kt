/*
 * Shows the sensor's operating mode in one lazy-grid cell. Invoked with the grid's item scope, it
 * hands the mode title, the rotation-control icon and the operating-mode label to GridItem.
 */
package ru.peltera.config.ui.configurator.ble.du.online_data_new.presentation.component

import androidx.compose.foundation.lazy.grid.LazyGridItemScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import ru.peltera.config.R
import ru.peltera.config.ui.configurator.ble.du.online_data_new.domain.DuBleSensorMode
import ru.peltera.config.ui.configurator.ble.du.online_data_new.presentation.model.state.DuBleSpecificData
import ru.peltera.config.ui.configurator.ble.du.online_data_new.presentation.utils.titleId

class HorizontalRotationControlSensorModeItem(
    val duBleSpecificData: DuBleSpecificData.HorizontalRotationControl
) : @Composable (LazyGridItemScope) -> Unit {
    @Composable
    override fun invoke(scope: LazyGridItemScope): Unit = with(scope) {
        // The mode is first turned into a string resource id by DuBleSensorMode.titleId, and
        // stringResource then loads the localized text for it.
        GridItem(
            stringResource(id = DuBleSensorMode.titleId(duBleSpecificData.duBleSensorMode)),
            R.drawable.ic_horizontal_rotation_control_new,
            stringResource(id = R.string.operating_mode)
        )
    }
}
