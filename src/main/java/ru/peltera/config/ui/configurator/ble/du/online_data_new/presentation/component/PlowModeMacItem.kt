/*
 * Renders one lazy-grid cell showing a plow sensor's MAC address, broken over two lines, under a
 * localized MAC caption.
 */
package ru.peltera.config.ui.configurator.ble.du.online_data_new.presentation.component

import androidx.compose.foundation.lazy.grid.LazyGridItemScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import ru.peltera.config.R

internal class PlowModeMacItem(private val macAddress: String) {

    /**
     * Shows the MAC address split over two lines after the ninth character.
     */
    @Composable
    operator fun invoke(scope: LazyGridItemScope) {
        with(scope) {
            // The string must hold at least nine characters, or substring throws; a
            // colon-separated address ends its first line after the third octet's colon.
            GridItem(
                "${macAddress.substring(0, 9)}\n${macAddress.substring(9)}",
                R.drawable.ic_mac_new,
                stringResource(id = R.string.mac)
            )
        }
    }
}
