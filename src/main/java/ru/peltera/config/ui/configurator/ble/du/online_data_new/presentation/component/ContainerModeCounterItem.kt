/*
 * Renders a container-mode grid cell for the event-trigger counter, shown as plain text via
 * toString with no resource formatting, beside the event-trigger icon and caption.
 */
package ru.peltera.config.ui.configurator.ble.du.online_data_new.presentation.component

import androidx.compose.foundation.lazy.grid.LazyGridItemScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import ru.peltera.config.R
import ru.peltera.config.ui.configurator.ble.du.online_data_new.presentation.model.state.DuBleSpecificData

@Composable
internal fun LazyGridItemScope.ContainerModeCounterItem(duBleSpecificData: DuBleSpecificData.Container) {
    GridItem(
        duBleSpecificData.counter.toString(),
        R.drawable.ic_event_trigger_new,
        stringResource(R.string.count_event_triggers)
    )
}
