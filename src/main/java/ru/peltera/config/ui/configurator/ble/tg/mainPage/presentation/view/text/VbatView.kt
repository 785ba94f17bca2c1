/*
 * Shows a battery voltage reading as a centred row. The row holds a label formatted from the
 * vbat_with_value string resource, then a 28dp icon whose drawable BatteryLevel picks from the
 * same value. The caller supplies the font family for the label, and the preview builds one from a
 * single light font file.
 */
package ru.peltera.config.ui.configurator.ble.tg.mainPage.presentation.view.text

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material.Icon
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.Font
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

import ru.peltera.config.R
import ru.peltera.config.ui.configurator.ble.tg.mainPage.presentation.state.resModel.BatteryLevel

/**
 * vbatValue may be null. In that case toString gives the text null for the label, and the same
 * null is handed to BatteryLevel.
 */
@Composable
fun VbatView(
    vbatValue: Float?,
    futuraSansFamily: FontFamily,
) {
    Row(
        horizontalArrangement = Arrangement.Center,
        verticalAlignment = Alignment.CenterVertically
    ) {
        // The value is inserted as text, so the preview's -700f appears as -700.0 in the formatted
        // string.
        Text(
            text = stringResource(id = R.string.vbat_with_value, vbatValue.toString()),
            modifier = Modifier.padding(end = 8.dp),
            color = MaterialTheme.colors.secondary,
            fontWeight = FontWeight.Medium,
            fontFamily = futuraSansFamily,
            textAlign = TextAlign.Center,
            lineHeight = 112.sp,
            style = TextStyle(
                fontSize = 14.sp
            )
        )
        // Color.Unspecified keeps the drawable's own colours instead of applying the current
        // content colour.
        Icon(
            painter = painterResource(
                id = BatteryLevel(vbatValue).imageId,
            ),
            contentDescription = "drawable_icons",
            modifier = Modifier.size(28.dp),
            tint = Color.Unspecified
        )
    }
}

@Preview
@Composable
fun VbatViewPreview () {
    val futuraSansFamily = FontFamily(
        Font(R.font.futura_pt_light, FontWeight.Light),
    )

    // Renders the row with a negative reading and a family that holds only the light font file.
    VbatView(
        vbatValue = -700f,
        futuraSansFamily = futuraSansFamily
    )
}
