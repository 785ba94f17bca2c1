/*
 * Produces the same cell as HorizontalInclinometerModeOperatingModeItem:
 * duBleSpecificData.duBleSensorMode goes through titleId to a resource id, and stringResource
 * turns it into the localized mode title.
 */
package ru.peltera.config.ui.configurator.ble.du.online_data_new.presentation.component

import androidx.compose.foundation.lazy.grid.LazyGridItemScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import ru.peltera.config.R
import ru.peltera.config.ui.configurator.ble.du.online_data_new.domain.DuBleSensorMode
import ru.peltera.config.ui.configurator.ble.du.online_data_new.presentation.model.state.DuBleSpecificData
import ru.peltera.config.ui.configurator.ble.du.online_data_new.presentation.utils.titleId

@Composable
internal fun LazyGridItemScope.HorizontalInclinometerModeSecondOperatingModeItem(duBleSpecificData: DuBleSpecificData.HorizontalInclinometer) {
    // Which sensor's mode is shown depends only on the HorizontalInclinometer instance the caller
    // passes in, since the body reads nothing else.
    GridItem(
        stringResource(DuBleSensorMode.titleId(duBleSpecificData.duBleSensorMode)),
        R.drawable.ic_horizontal_inclinometr,
        stringResource(R.string.operating_mode)
    )
}
