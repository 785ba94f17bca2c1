/*
 * Shows a plain string in the theme's secondary color with 4 dp padding on every side, using the
 * same Futura family at Medium weight.
 */
package ru.peltera.config.ui.configurator.ble.bs.online_data.reader_ble.presentation.ui_components

import androidx.compose.foundation.layout.padding
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.Font
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import ru.peltera.config.R

@Composable
fun TextWithStringTypeComponent(
    title : String,
    size: Int
) {
    val fontFamily = FontFamily(
        Font(R.font.futura_pt_light, weight = FontWeight.Light),
        Font(R.font.futura_pt_medium, weight = FontWeight.Medium),
        Font(R.font.futura_pt_book, weight = FontWeight.Normal)
    )

    // fontSize is set both directly and inside the style; Text lets the direct value override the
    // style's, and here both match, so size 16 gives 16.sp either way.
    Text(
        text = title,
        modifier = Modifier.padding(4.dp),
        color = MaterialTheme.colors.secondary,
        fontSize = size.sp,
        style = TextStyle(
            fontSize = size.sp,
            fontWeight = FontWeight.Medium,
            fontFamily = fontFamily
        )
    )
}
