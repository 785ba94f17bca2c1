/*
 * Shows caller-supplied text and icon in one lazy-grid cell under a fixed direction-of-rotation
 * label. Unlike the other items it reads no sensor data, so the caller chooses both the value and
 * the icon.
 */
package ru.peltera.config.ui.configurator.ble.du.online_data_new.presentation.component

import androidx.compose.foundation.lazy.grid.LazyGridItemScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import ru.peltera.config.R

class HorizontalRotationControlTextItem(
    val text: String,
    val iconId: Int,
) : @Composable (LazyGridItemScope) -> Unit {
    @Composable
    override fun invoke(scope: LazyGridItemScope): Unit = with(scope) {
        GridItem(
            text,
            iconId,
            stringResource(id = R.string.direction_rotation)
        )
    }
}
