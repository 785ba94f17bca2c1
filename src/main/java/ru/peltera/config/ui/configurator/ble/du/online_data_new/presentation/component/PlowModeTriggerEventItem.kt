/*
 * Renders one lazy-grid cell naming the trigger event configured on a plow sensor, beside an
 * event-trigger icon and a localized trigger caption.
 */
package ru.peltera.config.ui.configurator.ble.du.online_data_new.presentation.component

import androidx.compose.foundation.lazy.grid.LazyGridItemScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import ru.peltera.config.R
import ru.peltera.config.ui.configurator.ble.du.online_data_new.domain.TriggerEvent
import ru.peltera.config.ui.configurator.ble.du.online_data_new.presentation.model.state.DuBleSpecificData
import ru.peltera.config.ui.configurator.ble.du.online_data_new.presentation.utils.titleId

internal class PlowModeTriggerEventItem(private val duBleSpecificData: DuBleSpecificData.Plow) {

    @Composable
    operator fun invoke(scope: LazyGridItemScope) {
        with(scope) {
            // The raw triggerEvent value is first turned into a TriggerEvent by fromBleData, and
            // titleId then gives the string resource id that is shown.
            GridItem(
                stringResource(
                    TriggerEvent.titleId(TriggerEvent.fromBleData(duBleSpecificData.triggerEvent))
                ),
                R.drawable.ic_event_trigger_new,
                stringResource(id = R.string.trigger)
            )
        }
    }
}
