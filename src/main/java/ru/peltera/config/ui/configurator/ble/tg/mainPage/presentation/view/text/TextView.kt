/*
 * Renders the string resource named by id as white, 18sp, medium-weight text, using a font family
 * assembled from three bundled font files.
 */
package ru.peltera.config.ui.configurator.ble.tg.mainPage.presentation.view.text

import androidx.annotation.StringRes
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.Font
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.sp

import ru.peltera.config.R

@Composable
fun TextView(@StringRes id: Int) {
    // Each font file is tied to a weight, so the FontWeight.Medium set in the style below resolves
    // to the medium file of this family.
    val futuraSansFamily = FontFamily(
        Font(R.font.futura_pt_light, FontWeight.Light),
        Font(R.font.futura_pt_medium, FontWeight.Medium),
        Font(R.font.futura_pt_book, FontWeight.Normal),
    )
    Text(
        text = stringResource(id = id),
        color = Color.White,
        style = TextStyle(
            fontSize = 18.sp,
            fontWeight = FontWeight.Medium,
            fontFamily = futuraSansFamily,
        ),
    )
}
