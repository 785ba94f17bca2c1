/*
 * Composes a single row with a label and a switch that flips the caller's Boolean state. Nothing
 * is sent to the tag from here. TgBackAndWriteSettingsButtonsView takes a state of the same kind
 * and passes its value to the view model only when its write button is pressed.
 */
package ru.peltera.config.ui.configurator.ble.tg.mainPage.presentation.view

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Switch
import androidx.compose.material.SwitchDefaults
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

import ru.peltera.config.R

/**
 * Switch "Mode: Eddystone URL": when on, writing the address also switches the tag to advertise
 * it (operating mode 2).
 */
@Composable
fun TgAdvertisingSwitcherView(isAdvertisingEnable: MutableState<Boolean>, fontFamily: FontFamily) {
    // SpaceBetween pushes the label to the left edge and the switch to the right edge. The 24dp
    // side padding matches the other rows on the card.
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .padding(horizontal = 24.dp),
        horizontalArrangement = Arrangement.SpaceBetween,
        verticalAlignment = Alignment.CenterVertically
    ) {
        // The label joins two string resources with ": ", so each part is translated on its own.
        Text(
            text = stringResource(id = R.string.mode) + ": " + stringResource(id = R.string.eddystone_url),
            color = MaterialTheme.colors.secondary,
            style = TextStyle(fontSize = 18.sp, fontWeight = FontWeight.Light, fontFamily = fontFamily)
        )
        // The switch is controlled: it shows whatever the state holds, and a tap writes the new
        // value straight into the caller's MutableState, which triggers recomposition.
        Switch(
            checked = isAdvertisingEnable.value,
            onCheckedChange = { isAdvertisingEnable.value = it },
            colors = SwitchDefaults.colors(checkedThumbColor = MaterialTheme.colors.primary)
        )
    }
}
