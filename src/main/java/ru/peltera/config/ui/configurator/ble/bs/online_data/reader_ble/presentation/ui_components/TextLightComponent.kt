/*
 * Shows a string resource in the light weight of the bundled Futura PT family, in the theme's
 * secondary colour.
 */
package ru.peltera.config.ui.configurator.ble.bs.online_data.reader_ble.presentation.ui_components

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
fun TextLightComponent(
    title: Int,
    size: Int
) {
    // The style below selects only the Light face from this family.
    val fontFamily = FontFamily(
        Font(R.font.futura_pt_light, FontWeight.Light),
        Font(R.font.futura_pt_medium, FontWeight.Medium),
        Font(R.font.futura_pt_book, FontWeight.Normal)
    )

    // title must be a string resource id, and stringResource resolves it for the current
    // configuration. size becomes sp, so a size of 16 gives 16.sp, which scales with the user's
    // font setting.
    Text(
        text = stringResource(id = title),
        style = TextStyle(
            fontSize = size.sp,
            fontWeight = FontWeight.Light,
            fontFamily = fontFamily
        ),
        color = MaterialTheme.colors.secondary
    )
}
