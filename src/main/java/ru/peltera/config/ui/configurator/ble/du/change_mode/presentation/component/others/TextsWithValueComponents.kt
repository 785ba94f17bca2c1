/*
 * Renders a string in the theme's secondary colour at a size given in sp, using a font family
 * built from three bundled Futura PT font resources. The three composables have identical bodies
 * and differ only in the weight they request, Light, Medium or Normal, which picks the matching
 * face from the family. They hold no state and need no call order, so callers choose a weight just
 * by choosing the function.
 */
package ru.peltera.config.ui.configurator.ble.du.change_mode.presentation.component.others

import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.Font
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.sp
import ru.peltera.config.R

@Composable
fun TextLightWithValueComponent(text: String,
                                size: Int){

    // The family is built inline without remember, so a new FontFamily object is created on every
    // recomposition of this composable.
    val customFontFamily = FontFamily(
        Font(R.font.futura_pt_light, FontWeight.Light),
        Font(R.font.futura_pt_medium, FontWeight.Medium),
        Font(R.font.futura_pt_book, FontWeight.Normal)
    )

    Text(text = text,
        color = MaterialTheme.colors.secondary,
        style = TextStyle(
            fontSize = size.sp,
            fontWeight = FontWeight.Light,
            fontFamily = customFontFamily
        )
    )
}

@Composable
fun TextMediumWithValueComponent(text: String,
                                size: Int){

    val customFontFamily = FontFamily(
        Font(R.font.futura_pt_light, FontWeight.Light),
        Font(R.font.futura_pt_medium, FontWeight.Medium),
        Font(R.font.futura_pt_book, FontWeight.Normal)
    )

    Text(text = text,
        color = MaterialTheme.colors.secondary,
        style = TextStyle(
            fontSize = size.sp,
            fontWeight = FontWeight.Medium,
            fontFamily = customFontFamily
        )
    )
}

@Composable
fun TextNormalWithValueComponent(text: String,
                                 size: Int){

    val customFontFamily = FontFamily(
        Font(R.font.futura_pt_light, FontWeight.Light),
        Font(R.font.futura_pt_medium, FontWeight.Medium),
        Font(R.font.futura_pt_book, FontWeight.Normal)
    )

    Text(text = text,
        color = MaterialTheme.colors.secondary,
        style = TextStyle(
            fontSize = size.sp,
            fontWeight = FontWeight.Normal,
            fontFamily = customFontFamily
        )
    )
}
