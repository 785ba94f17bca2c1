/*
 * Renders the MAC address cell, placing the first nine characters on one line and the rest on the
 * next.
 */
package ru.peltera.config.ui.configurator.ble.du.online_data_new.presentation.component

import androidx.compose.foundation.lazy.grid.LazyGridItemScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource

import ru.peltera.config.R

@Composable
fun LazyGridItemScope.VerticalRotationControlMode3Item2(
    macAddress: String,
) {
    // Input shorter than nine characters makes substring throw.
    GridItem(
        "${macAddress.substring(0, 9)}\n${macAddress.substring(9)}",
        R.drawable.ic_mac_new,
        stringResource(id = R.string.mac)
    )
}
