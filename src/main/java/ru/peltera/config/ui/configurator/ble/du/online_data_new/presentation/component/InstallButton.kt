/*
 * Draws two full-width red action buttons, one labelled install and one labelled save, that differ
 * only in their text resource. Both take their minimum height and corner rounding from the private
 * defaults object. Each builds its own font family and colours on every composition. The caller
 * supplies the click handler and an optional modifier.
 */
package ru.peltera.config.ui.configurator.ble.du.online_data_new.presentation.component

import androidx.compose.foundation.layout.defaultMinSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Button
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.Font
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import ru.peltera.config.R

private object InstallButtonDefault {
    val MIN_HEIGHT = 48.dp
    /**
     * The Int overload of RoundedCornerShape reads this as a percent of the shorter side, so at
     * the 48dp minimum height the corners get a 12dp radius.
     */
    const val ROUNDING = 25
}

@Composable
fun InstallButton(
    onClick: () -> Unit,
    modifier: Modifier = Modifier
) {

    // Maps each weight to a font file; the label asks for Medium, so futura_pt_medium is used. It
    // is not remembered, so a new family is built on every recomposition.
    val family = FontFamily(
        Font(R.font.futura_pt_light, FontWeight.Light),
        Font(R.font.futura_pt_medium, FontWeight.Medium),
        Font(R.font.futura_pt_book, FontWeight.Normal)
    )
    // The caller's modifier comes first in the chain, so full width and minimum height are added
    // after whatever it already sets.
    val buttonModifier = modifier
        .fillMaxWidth()
        .defaultMinSize(minHeight = InstallButtonDefault.MIN_HEIGHT)

    val buttonColors = ButtonDefaults.textButtonColors(
        containerColor = Color.Red,
        contentColor = Color.White
    )

    Button (
        onClick = onClick,
        modifier = buttonModifier,
        shape = RoundedCornerShape(InstallButtonDefault.ROUNDING),
        colors = buttonColors
        ) {
        Text(
            text = stringResource(R.string.install_zero),
            style = TextStyle(
                fontSize = 18.sp,
                fontWeight = FontWeight.Medium,
                fontFamily = family
            ))
    }
}

/**
 * Same styling as InstallButton with only the label changed, so any style change must be made in
 * both.
 */
@Composable
fun SaveButton(
    onClick: () -> Unit,
    modifier: Modifier = Modifier
) {

    val family = FontFamily(
        Font(R.font.futura_pt_light, FontWeight.Light),
        Font(R.font.futura_pt_medium, FontWeight.Medium),
        Font(R.font.futura_pt_book, FontWeight.Normal)
    )
    val buttonModifier = modifier
        .fillMaxWidth()
        .defaultMinSize(minHeight = InstallButtonDefault.MIN_HEIGHT)

    val buttonColors = ButtonDefaults.textButtonColors(
        containerColor = Color.Red,
        contentColor = Color.White
    )

    Button (
        onClick = onClick,
        modifier = buttonModifier,
        shape = RoundedCornerShape(InstallButtonDefault.ROUNDING),
        colors = buttonColors
    ) {
        Text(
            text = stringResource(R.string.save),
            style = TextStyle(
                fontSize = 18.sp,
                fontWeight = FontWeight.Medium,
                fontFamily = family
            ))
    }
}

@Preview(showBackground = true)
@Composable
private fun InstallButtonPreview() {
    // Renders with a no-op click handler and the default modifier.
    InstallButton({})
}
