/*
 * Renders one lazy-grid cell naming a plow sensor's current operating mode, beside the plow icon
 * and a localized operating-mode caption.
 */
package ru.peltera.config.ui.configurator.ble.du.online_data_new.presentation.component

import androidx.compose.foundation.lazy.grid.LazyGridItemScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import ru.peltera.config.R
import ru.peltera.config.ui.configurator.ble.du.online_data_new.domain.DuBleSensorMode
import ru.peltera.config.ui.configurator.ble.du.online_data_new.presentation.model.state.DuBleSpecificData
import ru.peltera.config.ui.configurator.ble.du.online_data_new.presentation.utils.titleId

internal class PlowModeOperatingModeItem(private val duBleSpecificData: DuBleSpecificData.Plow) {

    @Composable
    operator fun invoke(scope: LazyGridItemScope) {
        with(scope) {
            // The mode is turned into a string resource id by titleId, and stringResource resolves
            // that id for the current locale during composition.
            GridItem(
                stringResource(DuBleSensorMode.titleId(duBleSpecificData.duBleSensorMode)),
                R.drawable.ic_plow_new,
                stringResource(id = R.string.operating_mode)
            )
        }
    }
}
