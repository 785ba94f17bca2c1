/*
 * Renders one lazy-grid cell with the MAC address broken into two lines, the same way
 * AngleControlModeMacItem does.
 */
package ru.peltera.config.ui.configurator.ble.du.online_data_new.presentation.component

import androidx.compose.foundation.lazy.grid.LazyGridItemScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import ru.peltera.config.R

internal class BucketModeMacItem(private val macAddress: String) {

    @Composable
    operator fun invoke(scope: LazyGridItemScope) {
        with(scope) {
            // The split falls after the ninth character, and a shorter string makes substring
            // throw. For example, 01:23:45:67:89:AB shows 01:23:45: above 67:89:AB.
            val partOne = macAddress.substring(0, 9)
            val partTwo = macAddress.substring(9)
            val mac = "$partOne\n$partTwo"
            GridItem(
                mac,
                R.drawable.ic_mac_new,
                stringResource(id = R.string.mac),
            )
        }
    }
}
