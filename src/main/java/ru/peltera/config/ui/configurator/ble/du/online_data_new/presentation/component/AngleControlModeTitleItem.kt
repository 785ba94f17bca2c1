/*
 * Renders one lazy-grid cell naming the current operating mode of angle-control data.
 * DuBleSensorMode.titleId picks the string resource for the mode, which is resolved and shown with
 * the angle-control icon under the operating-mode label.
 */
package ru.peltera.config.ui.configurator.ble.du.online_data_new.presentation.component

import androidx.compose.foundation.lazy.grid.LazyGridItemScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import ru.peltera.config.R
import ru.peltera.config.ui.configurator.ble.du.online_data_new.domain.DuBleSensorMode
import ru.peltera.config.ui.configurator.ble.du.online_data_new.presentation.model.state.DuBleSpecificData
import ru.peltera.config.ui.configurator.ble.du.online_data_new.presentation.utils.titleId

internal class AngleControlModeTitleItem(private val duBleSpecificData: DuBleSpecificData.AngleControl) {

    @Composable
    operator fun invoke(scope: LazyGridItemScope) {
        with(scope) {
            // The icon is fixed by the item class. BucketModeTitleItem and ContainerModeTitleItem
            // make the same call with their own icons.
            GridItem(
                stringResource(id = DuBleSensorMode.titleId(duBleSpecificData.duBleSensorMode)),
                R.drawable.ic_angle_control,
                stringResource(id = R.string.operating_mode),
            )
        }
    }
}
