/*
 * Shows a MAC address in a grid cell, with the MAC icon and MAC label passed to GridItem.
 */
package ru.peltera.config.ui.configurator.ble.du.online_data_new.presentation.component

import androidx.compose.foundation.lazy.grid.LazyGridItemScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import ru.peltera.config.R

internal class VerticalRotationControlModeMacItem(
    private val macAddress: String
) {
    @Composable
    fun LazyGridItemScope.Content() {
        with(receiver = macAddress) {
            // The address is split at index 9, so "AA:BB:CC:DD:EE:FF" shows "AA:BB:CC:" above
            // "DD:EE:FF"; strings under nine characters make substring throw.
            GridItem(
                "${substring(0, 9)}\n${substring(9)}",
                R.drawable.ic_mac_new,
                stringResource(R.string.mac)
            )
        }
    }
}
