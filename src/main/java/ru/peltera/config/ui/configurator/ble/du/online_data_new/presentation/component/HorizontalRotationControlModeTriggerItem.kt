/*
 * Renders one lazy-grid cell describing a horizontal rotation control sensor's trigger value as a
 * rotation direction with its size. Both the text and the icon are chosen from the sign of
 * trigger.
 */
package ru.peltera.config.ui.configurator.ble.du.online_data_new.presentation.component

import androidx.compose.foundation.lazy.grid.LazyGridItemScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import kotlin.math.abs
import ru.peltera.config.R
import ru.peltera.config.ui.configurator.ble.du.online_data_new.presentation.model.state.DuBleSpecificData

internal class HorizontalRotationControlModeTriggerItem(
    private val duBleSpecificData: DuBleSpecificData.HorizontalRotationControl
) {

    @Composable
    operator fun invoke(scope: LazyGridItemScope) {
        with(scope) {
            // The sign picks the wording and abs gives the number: -3 gives the left-rotation text
            // with "3", +3 gives the right-rotation text with "3", and 0 gives the do-nothing
            // text.
            val descriptionText = when {
                duBleSpecificData.trigger > 0 -> stringResource(
                    R.string.rotation_direction_to_the_right_with_value,
                    abs(duBleSpecificData.trigger).toString()
                )

                duBleSpecificData.trigger < 0 -> stringResource(
                    R.string.rotation_direction_to_the_left_with_value,
                    abs(duBleSpecificData.trigger).toString()
                )

                else -> stringResource(R.string.do_nothing)
            }
            GridItem(
                descriptionText,
                when {
                    // The icon uses the same sign test, but zero falls back to the right-rotation
                    // icon, so only negative values show the left one.
                    duBleSpecificData.trigger < 0 -> R.drawable.ic_rotation_left_new
                    duBleSpecificData.trigger > 0 -> R.drawable.ic_rotation_right_new
                    else -> R.drawable.ic_rotation_right_new
                },
                stringResource(id = R.string.triggering_the_event)
            )
        }
    }
}
