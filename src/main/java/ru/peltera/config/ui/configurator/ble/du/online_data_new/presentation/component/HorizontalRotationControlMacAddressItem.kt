/*
 * Shows a MAC address in one lazy-grid cell, broken into two lines after its ninth character,
 * under the MAC label.
 */
package ru.peltera.config.ui.configurator.ble.du.online_data_new.presentation.component

import androidx.compose.foundation.lazy.grid.LazyGridItemScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import ru.peltera.config.R

class HorizontalRotationControlMacAddressItem(
    val macAddress: String
) : @Composable (LazyGridItemScope) -> Unit {
    @Composable
    override fun invoke(scope: LazyGridItemScope): Unit = with(scope) {
        // Strings shorter than nine characters make substring throw; AA:BB:CC:DD:EE:FF renders as
        // AA:BB:CC: and then DD:EE:FF below it.
        val value = macAddress.substring(0, 9) + "\n" + macAddress.substring(9)
        GridItem(
            value,
            R.drawable.ic_mac_new,
            stringResource(id = R.string.mac)
        )
    }
}
