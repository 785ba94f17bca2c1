/*
 * Draws one line of caption text in the theme's secondary color, indented 14dp from the start
 * edge, at 16sp with an 18sp line height, using the bundled Futura faces.
 */
package ru.peltera.config.ui.menu.technical_support.presentation.ui.other_components.text_components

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
fun TextFunction(title: String) {
    // Only the size goes in the style. Color, weight and family are passed as separate Text
    // arguments, which take precedence over matching style values.
    val textStyle = TextStyle(fontSize = 16.sp)
    // The fixed Medium weight picks the futura_pt_medium face from the three-font family.
    Text(text = title, modifier = Modifier.padding(start = 14.dp), color = MaterialTheme.colors.secondary,
        fontWeight = FontWeight.Medium, fontFamily = FontFamily(
            Font(R.font.futura_pt_light, weight = FontWeight.Light),
            Font(R.font.futura_pt_medium, weight = FontWeight.Medium),
            Font(R.font.futura_pt_book, weight = FontWeight.Normal)
        ),lineHeight = 18.sp,
        style = textStyle)

}
