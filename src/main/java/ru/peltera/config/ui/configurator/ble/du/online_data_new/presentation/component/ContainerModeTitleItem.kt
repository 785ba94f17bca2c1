/*
 * Renders one lazy-grid cell naming the operating mode of container data. DuBleSensorMode.titleId
 * maps duBleSensorMode to a string resource, which is resolved and shown with the container icon
 * under the operating-mode label.
 */
package ru.peltera.config.ui.configurator.ble.du.online_data_new.presentation.component

import androidx.compose.foundation.lazy.grid.LazyGridItemScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import ru.peltera.config.R
import ru.peltera.config.ui.configurator.ble.du.online_data_new.domain.DuBleSensorMode
import ru.peltera.config.ui.configurator.ble.du.online_data_new.presentation.model.state.DuBleSpecificData
import ru.peltera.config.ui.configurator.ble.du.online_data_new.presentation.utils.titleId

internal class ContainerModeTitleItem(private val duBleSpecificData: DuBleSpecificData.Container) {

    @Composable
    operator fun invoke(scope: LazyGridItemScope) {
        // stringResource resolves against the current configuration, so the mode title and label
        // follow the app's active locale.
        with(scope) {
            GridItem(
                stringResource(id = DuBleSensorMode.titleId(duBleSpecificData.duBleSensorMode)),
                R.drawable.ic_container_new,
                stringResource(id = R.string.operating_mode),
            )
        }
    }
}
