/*
 * Shows the rotation control's counter in one lazy-grid cell. It is built as a composable function
 * type, so the grid invokes the instance with its item scope.
 */
package ru.peltera.config.ui.configurator.ble.du.online_data_new.presentation.component

import androidx.compose.foundation.lazy.grid.LazyGridItemScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import ru.peltera.config.R
import ru.peltera.config.ui.configurator.ble.du.online_data_new.presentation.model.state.DuBleSpecificData

class HorizontalRotationControlCounterItem(
    val duBleSpecificData: DuBleSpecificData.HorizontalRotationControl
) : @Composable (LazyGridItemScope) -> Unit {
    @Composable
    override fun invoke(scope: LazyGridItemScope): Unit = with(scope) {
        // The counter is shown raw via toString, with no unit or formatting added.
        GridItem(
            duBleSpecificData.counter.toString(),
            R.drawable.ic_count_of_rotation_new,
            stringResource(id = R.string.count_of_rotation)
        )
    }
}
