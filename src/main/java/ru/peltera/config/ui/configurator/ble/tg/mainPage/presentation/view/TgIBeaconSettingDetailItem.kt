/*
 * Composes the mode description paragraph under the iBeacon inputs, from text the caller has
 * already resolved.
 */
package ru.peltera.config.ui.configurator.ble.tg.mainPage.presentation.view

import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

/**
 * Description of the iBeacon mode under the inputs.
 */
@Composable
internal fun TgIBeaconSettingDetailItem(futuraSansFamily: FontFamily, detailInfoAboutMode: String) {
    // Padding and style match TgEddystoneUidAboutSection, so the description looks the same on
    // both cards.
    Text(
        modifier = Modifier
            .fillMaxWidth()
            .padding(horizontal = 24.dp, vertical = 16.dp),
        text = detailInfoAboutMode,
        color = MaterialTheme.colors.secondary,
        style = TextStyle(fontSize = 18.sp, fontWeight = FontWeight.Light, fontFamily = futuraSansFamily)
    )
}
