/*
 * Draws a full-width, fixed-height rounded card that shows a shortened device name at the left
 * edge and the firmware version at the right edge. Both values are read from the view model's
 * current status value, and both texts share the caller's font family, the theme's secondary color
 * and an 18sp size.
 */
package ru.peltera.config.ui.configurator.ble.tg.mainPage.presentation.view.text

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Card
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

import ru.peltera.config.R
import ru.peltera.config.ui.configurator.ble.tg.mainPage.presentation.model.screen_content.TgBleScreenContent
import ru.peltera.config.ui.configurator.ble.tg.mainPage.presentation.view_model.TgMainPageViewModel

/**
 * Precondition: viewModel.statusResponse.value must be a TgBleScreenContent when this composes,
 * because both texts cast it with as, which throws ClassCastException for any other type.
 */
@Composable
fun CardSerialNumberWithFwVersion(futuraSansFamily: FontFamily, viewModel: TgMainPageViewModel) {
    // The clip comes after the size modifiers, so the Row's background is cut to the 20dp rounded
    // corners instead of filling the card's square bounds.
    Card(
        modifier = Modifier
            .fillMaxWidth()
            .height(54.dp)
            .clip(RoundedCornerShape(20.dp))
    ) {
        // SpaceBetween pushes the two texts to opposite edges, and each text's 16dp outer padding
        // keeps it off the card border.
        Row(
            modifier = Modifier
                .background(color = MaterialTheme.colors.background)
                .fillMaxWidth(),
            horizontalArrangement = Arrangement.SpaceBetween,
            verticalAlignment = Alignment.CenterVertically
        ) {
            // drop(3) removes the first three characters of the device name, so "ABC0042" becomes
            // "0042" and a name shorter than three characters becomes empty. A null deviceName
            // stays null through ?., and toString() then yields the text "null".
            Text(
                text = stringResource(
                    id = R.string.number_symbol,
                    (viewModel.statusResponse.value as TgBleScreenContent).deviceName?.drop(3)
                        .toString()
                ),
                modifier = Modifier.padding(start = 16.dp, end = 0.dp, top = 16.dp, bottom = 16.dp),
                color = MaterialTheme.colors.secondary,
                fontWeight = FontWeight.Medium,
                fontFamily = futuraSansFamily,
                style = TextStyle(fontSize = 18.sp)
            )
            
            // The point_and_zero resource text is appended after the whole formatted firmware
            // string rather than passed into it as a format argument.
            Text(
                text = stringResource(
                    id = R.string.firmware_with_value,
                    (viewModel.statusResponse.value as TgBleScreenContent).firmwareVersion.toString()
                ) + stringResource(id = R.string.point_and_zero),
                modifier = Modifier.padding(
                    start = 0.dp, end = 16.dp, top = 16.dp, bottom = 16.dp
                ),
                color = MaterialTheme.colors.secondary,
                fontWeight = FontWeight.Medium,
                fontFamily = futuraSansFamily,
                style = TextStyle(fontSize = 18.sp)
            )
        }
    }
}
