/*
 * Renders one lazy-grid cell describing the event trigger of angle-control data.
 * TriggerEvent.fromBleData converts the raw triggerEvent value, titleId picks the title resource
 * for the result, and the resolved text is shown with the trigger icon under the
 * triggering-the-event label.
 */
package ru.peltera.config.ui.configurator.ble.du.online_data_new.presentation.component

import androidx.compose.foundation.lazy.grid.LazyGridItemScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import ru.peltera.config.R
import ru.peltera.config.ui.configurator.ble.du.online_data_new.domain.TriggerEvent
import ru.peltera.config.ui.configurator.ble.du.online_data_new.presentation.model.state.DuBleSpecificData
import ru.peltera.config.ui.configurator.ble.du.online_data_new.presentation.utils.titleId

internal class AngleControlModeTriggerItem(private val duBleSpecificData: DuBleSpecificData.AngleControl) {

    @Composable
    operator fun invoke(scope: LazyGridItemScope) {
        with(scope) {
            // The conversion and lookup run again on every recomposition of this item, because
            // nothing is remembered.
            GridItem(
                stringResource(
                    id = TriggerEvent.titleId(
                        TriggerEvent.fromBleData(duBleSpecificData.triggerEvent),
                    ),
                ),
                R.drawable.ic_event_trigger_new,
                stringResource(id = R.string.triggering_the_event),
            )
        }
    }
}
