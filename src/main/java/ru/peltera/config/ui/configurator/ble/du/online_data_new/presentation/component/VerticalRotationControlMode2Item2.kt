/*
 * Renders the MAC address grid cell, splitting the address over two lines.
 */
package ru.peltera.config.ui.configurator.ble.du.online_data_new.presentation.component

import androidx.compose.foundation.lazy.grid.LazyGridItemScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource

import ru.peltera.config.R

@Composable
fun LazyGridItemScope.VerticalRotationControlMode2Item2(
    macAddress: String,
) {
    // Splits after the ninth character, so "AA:BB:CC:DD:EE:FF" shows "AA:BB:CC:" above "DD:EE:FF";
    // a string shorter than nine characters makes substring throw.
    GridItem(
        "${macAddress.substring(0, 9)}\n${macAddress.substring(9)}",
        R.drawable.ic_mac_new,
        stringResource(id = R.string.mac)
    )
}
