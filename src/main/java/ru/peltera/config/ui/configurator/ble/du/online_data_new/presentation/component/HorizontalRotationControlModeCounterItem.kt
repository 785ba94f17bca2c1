/*
 * Renders one lazy-grid cell showing the rotation counter of a horizontal rotation control sensor,
 * labelled with a localized caption and a rotation-count icon.
 */
package ru.peltera.config.ui.configurator.ble.du.online_data_new.presentation.component

import androidx.compose.foundation.lazy.grid.LazyGridItemScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import ru.peltera.config.R
import ru.peltera.config.ui.configurator.ble.du.online_data_new.presentation.model.state.DuBleSpecificData

internal class HorizontalRotationControlModeCounterItem(
    private val duBleSpecificData: DuBleSpecificData.HorizontalRotationControl
) {

    @Composable
    operator fun invoke(scope: LazyGridItemScope) {
        with(scope) {
            // The counter is shown as plain decimal text from toString(), with no unit or
            // formatting applied.
            GridItem(
                duBleSpecificData.counter.toString(),
                R.drawable.ic_count_of_rotation_new,
                stringResource(id = R.string.count_of_rotation)
            )
        }
    }
}
