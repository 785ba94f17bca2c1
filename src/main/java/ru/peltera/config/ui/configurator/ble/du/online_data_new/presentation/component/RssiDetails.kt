/*
 * Renders one row for a Bluetooth signal reading, with an icon and a bold label that both come
 * from the given RssiLevel. The row only lays them out side by side and vertically centred, and
 * the caller's modifier applies to the whole row.
 */
package ru.peltera.config.ui.configurator.ble.du.online_data_new.presentation.component

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.tooling.preview.Preview

import ru.peltera.config.R
import ru.peltera.config.ui.configurator.ble.du.online_data_new.presentation.model.ui.RssiLevel

@Composable
fun RssiDetails(signalLevel: RssiLevel, modifier: Modifier = Modifier) {
    Row(
        modifier = modifier,
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.CenterVertically,
    ) {
        Image(painter = painterResource(signalLevel.imageId), contentDescription = "RssiLevelDescription")

        // The label formats the rssi_with_value string resource with signalLevel.value as its
        // argument, drawn in an opaque green.
        ConfiguratorBoldText(
            text = stringResource(id = R.string.rssi_with_value, signalLevel.value),
            color = Color(0xFF0FAA7E),
        )
    }
}

@Preview
@Composable
private fun RssiDetailsPreview() {
    // Renders with a sample RssiLevel built from 45.
    RssiDetails(RssiLevel(45))
}
