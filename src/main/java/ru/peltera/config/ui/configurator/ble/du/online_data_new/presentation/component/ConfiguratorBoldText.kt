/*
 * Provides two text composables that draw text in a Futura PT font family at Medium weight, each
 * with a fixed size and equal line height: 18.sp for the bold variant and 14.sp for the plain one.
 * The bold variant renders through Material 2 Text and the plain one through Material 3 Text, yet
 * both take their colour from the Material 2 theme's secondary colour, not the Material 3 default
 * in the signature. A preview renders the bold variant with its defaults.
 */
package ru.peltera.config.ui.configurator.ble.du.online_data_new.presentation.component

import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.alpha
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.Font
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.TextUnit
import androidx.compose.ui.unit.sp
import androidx.compose.material3.LocalTextStyle
import ru.peltera.config.R

// color, fontSize and textAlign are accepted, but the text always uses the
// Material secondary colour and the fixed 18.sp size.
@Composable
fun ConfiguratorBoldText(
    text: String,
    modifier: Modifier = Modifier.alpha(0.8f),
    color: Color = MaterialTheme.colorScheme.secondary,
    fontSize: TextUnit = TextUnit.Unspecified,
    textAlign: TextAlign? = null
) {
    // The default modifier fades the text to 0.8 alpha, so a caller who passes its own modifier
    // loses that fade unless it adds alpha itself. The family maps Light, Medium and Normal
    // weights to three font files, and with fontWeight Medium the futura_pt_medium file is the one
    // used. Line height equals the 18.sp font size, so no extra leading is added.
    androidx.compose.material.Text(
        text = text,
        modifier = modifier,
        color = androidx.compose.material.MaterialTheme.colors.secondary,
        fontWeight = FontWeight.Medium,
        fontFamily = FontFamily(
            Font(R.font.futura_pt_light, FontWeight.Light),
            Font(R.font.futura_pt_medium, FontWeight.Medium),
            Font(R.font.futura_pt_book, FontWeight.Normal)
        ),
        lineHeight = 18.sp,
        style = TextStyle(
            fontSize = 18.sp
        )
    )
}

// color, fontSize, textAlign and style are accepted, but the text always uses the
// Material secondary colour and the fixed 14.sp size.
@Composable
fun ConfiguratorText(
    text: String,
    modifier: Modifier = Modifier,
    color: Color = MaterialTheme.colorScheme.secondary,
    fontSize: TextUnit = TextUnit.Unspecified,
    textAlign: TextAlign? = null,
    style: TextStyle = LocalTextStyle.current
) {
    // Same font family and weight as the bold variant, but at 14.sp with a matching 14.sp line
    // height, and the default modifier applies no alpha.
    androidx.compose.material3.Text(
        text = text,
        modifier = modifier,
        color = androidx.compose.material.MaterialTheme.colors.secondary,
        fontWeight = FontWeight.Medium,
        fontFamily = FontFamily(
            Font(R.font.futura_pt_light, FontWeight.Light),
            Font(R.font.futura_pt_medium, FontWeight.Medium),
            Font(R.font.futura_pt_book, FontWeight.Normal)
        ),
        lineHeight = 14.sp,
        style = TextStyle(
            fontSize = 14.sp
        )
    )
}

@Preview
@Composable
private fun ConfiguratorBoldTextPreview() {
    // The default modifier is used here, so the preview shows the 0.8 alpha fade.
    ConfiguratorBoldText("Test text")
}
