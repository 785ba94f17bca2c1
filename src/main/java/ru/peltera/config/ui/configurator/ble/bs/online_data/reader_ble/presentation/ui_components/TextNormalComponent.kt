/*
 * Renders a string resource as text in the theme's secondary color, at a caller-given size in
 * scaled pixels, using a Futura font family.
 */
package ru.peltera.config.ui.configurator.ble.bs.online_data.reader_ble.presentation.ui_components

import androidx.annotation.StringRes
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.Font
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.sp
import ru.peltera.config.R

@Composable
fun TextNormalComponent(
    @StringRes
    title: Int,
    size: Int
) {
    // The family is rebuilt on every recomposition, and because Normal weight is requested below,
    // the book font is the one drawn.
    val fontFamily = FontFamily(
        Font(R.font.futura_pt_light, weight = FontWeight.Light),
        Font(R.font.futura_pt_medium, weight = FontWeight.Medium),
        Font(R.font.futura_pt_book, weight = FontWeight.Normal)
    )

    // The Int size is converted with sp, so a size of 14 becomes 14.sp and follows the user's font
    // scale setting.
    Text(
        text = stringResource(id = title),
        color = MaterialTheme.colors.secondary,
        style = TextStyle(
            fontSize = size.sp,
            fontWeight = FontWeight.Normal,
            fontFamily = fontFamily
        )
    )
}
