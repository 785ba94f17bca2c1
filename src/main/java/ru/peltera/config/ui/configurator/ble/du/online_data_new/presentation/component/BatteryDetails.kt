/*
 * Shows a battery reading as one vertically centred row: a bold formatted label followed by an
 * icon, both taken from the given BatteryLevel.
 */
package ru.peltera.config.ui.configurator.ble.du.online_data_new.presentation.component

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Row
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.tooling.preview.Preview
import ru.peltera.config.R
import ru.peltera.config.ui.configurator.ble.du.online_data_new.presentation.model.ui.BatteryLevel

@Composable
fun BatteryDetails(
    batteryLevel: BatteryLevel,
    modifier: Modifier = Modifier
) {
    Row(
        modifier = modifier,
        verticalAlignment = Alignment.CenterVertically
    ) {
        // The label is the vbat_with_value string resource formatted with batteryLevel.value,
        // drawn through ConfiguratorBoldText so it gets that component's fixed font, size and
        // default 0.8 alpha.
        ConfiguratorBoldText(text = stringResource(R.string.vbat_with_value, batteryLevel.value))
        // The icon drawable comes straight from batteryLevel.imageId, and its content description
        // is a fixed literal rather than a string resource.
        Image(
            painter = painterResource(id = batteryLevel.imageId),
            contentDescription = "BatteryLevelDescription"
        )
    }
}

@Preview
@Composable
private fun BatteryDetailsPreview() {
    // The preview builds a BatteryLevel from 15f, so it shows whatever label and icon that level
    // yields.
    BatteryDetails(BatteryLevel(15f))
}
