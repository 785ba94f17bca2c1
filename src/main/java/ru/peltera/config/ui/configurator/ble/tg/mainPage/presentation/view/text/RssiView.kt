/*
 * Shows one signal-strength row: an icon chosen by RssiLevel from the raw RSSI value, followed by
 * that same value as text. The caller supplies the text color and the font family, and the
 * composable keeps no state, so it redraws only from the arguments it is given.
 */
package ru.peltera.config.ui.configurator.ble.tg.mainPage.presentation.view.text

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material.Icon
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

import ru.peltera.config.R
import ru.peltera.config.ui.configurator.ble.tg.mainPage.presentation.state.resModel.RssiLevel

/**
 * rssiLevelTextColor is a color resource id, not an ARGB value, because it is resolved through
 * colorResource below.
 */
@Composable
fun RssiView(rssiValue: Int, rssiLevelTextColor: Int, futuraSansFamily: FontFamily) {
    Row(
        horizontalArrangement = Arrangement.Center, verticalAlignment = Alignment.CenterVertically
    ) {
        // Color.Unspecified turns off Icon's default tint, so the drawable keeps its own colors.
        Icon(
            painter = painterResource(id = RssiLevel(rssiValue).imageId),
            contentDescription = "drawable_icons",
            modifier = Modifier.size(28.dp),
            tint = Color.Unspecified
        )
        
        // The raw integer, for example -67, is converted to text and passed as the format argument
        // of rssi_with_value. The 8dp start padding separates the text from the 28dp icon.
        Text(
            text = stringResource(id = R.string.rssi_with_value, rssiValue.toString()),
            modifier = Modifier.padding(start = 8.dp),
            color = colorResource(id = rssiLevelTextColor),
            fontWeight = FontWeight.Medium,
            fontFamily = futuraSansFamily,
            textAlign = TextAlign.Center,
            style = TextStyle(fontSize = 14.sp)
        )
    }
}
