/*
 * Draws caption text like TextFunction, but in the theme's secondaryVariant color and with a start
 * indent the caller chooses as a whole number of dp.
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
fun TextFunctionsMedium(title: String, paddingStart: Int) {

    // paddingStart is converted straight to dp, so 0 gives no indent; TextFieldCompose passes 0
    // for its label. Size, weight and family all sit inside the TextStyle, and the Medium weight
    // selects the medium Futura face.
    Text(text = title, modifier = Modifier.padding(start = paddingStart.dp), color = MaterialTheme.colors.secondaryVariant,
        lineHeight = 18.sp,
        style = TextStyle(fontSize = 16.sp,fontWeight = FontWeight.Medium, fontFamily = FontFamily(
            Font(R.font.futura_pt_light, weight = FontWeight.Light),
            Font(R.font.futura_pt_medium, weight = FontWeight.Medium),
            Font(R.font.futura_pt_book, weight = FontWeight.Normal)
        )))

}
