/*
 * Draws a screen header: a 50 dp row holding a back-arrow button and a bold title, then a
 * transparent divider whose 2 dp shadow marks the bar's lower edge. Tapping the arrow calls the
 * supplied callback. The arrow image is picked from the current Material theme's light flag.
 */
package ru.peltera.config.ui.configurator.ble.tdq.online_data.presentation.component.our_component

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.Spacer
import androidx.compose.material.Divider
import androidx.compose.material.IconButton
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.shadow
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.Font
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import ru.peltera.config.R

/**
 * The caller owns navigation: function runs on each tap of the arrow, and title is shown as given
 * in the theme's secondary color.
 */
@Composable
fun TdQTopBar(
    function: () -> Unit,
    title: String
) {
    // The bundled font is registered under the Bold weight, so the title style's Bold weight
    // resolves to this file rather than to a synthesized bold.
    val font1 = Font(R.font.bank_gothik_bt_medium, weight = FontWeight.Bold)
    val fontFamily1 = FontFamily(font1)
    Column() {
        Row(
            modifier = Modifier
                .fillMaxWidth()
                .height(50.dp)
                .background(MaterialTheme.colors.background),
            verticalAlignment = Alignment.CenterVertically
        ) {
            IconButton(
                onClick = { function() }
            ) {
                // Light themes get the light arrow drawable and dark themes the dark one; both use
                // the same content description for accessibility.
                if (MaterialTheme.colors.isLight) {
                    Image(
                        painter = painterResource(R.drawable.ic_arrow_back_light),
                        contentDescription = stringResource(R.string.navigate_to_header)
                    )
                } else {
                    Image(
                        painter = painterResource(R.drawable.ic_arrow_back_dark),
                        contentDescription = stringResource(R.string.navigate_to_header)
                    )
                }
            }
            Spacer(modifier = Modifier.size(8.dp))
            Text(
                text = title,
                color = MaterialTheme.colors.secondary,
                lineHeight = 112.sp,
                style = TextStyle(
                    fontSize = 20.sp,
                    fontWeight = FontWeight.Bold,
                    fontFamily = fontFamily1
                )
            )
        }

        // With a transparent color only the shadow shows, giving a soft edge under the bar instead
        // of a solid line.
        Divider(
            color = Color.Transparent,
            modifier = Modifier
                .fillMaxWidth()
                .shadow(2.dp)
        )
    }
}
