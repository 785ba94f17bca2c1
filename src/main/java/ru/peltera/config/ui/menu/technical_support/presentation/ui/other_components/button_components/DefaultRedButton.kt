/*
 * Draws a full-width, 46 dp high Material button with 16 dp rounded corners and the theme's
 * primary colour as background. It centres a TextView built from the given Int inside it. Each
 * press calls the caller's onClick lambda, and the composable keeps no state of its own.
 */
package ru.peltera.config.ui.menu.technical_support.presentation.ui.other_components.button_components

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.material.Button
import androidx.compose.material.ButtonDefaults
import androidx.compose.material.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.ui.unit.dp
import ru.peltera.config.ui.configurator.ble.tg.mainPage.presentation.view.text.TextView

@Composable
fun DefaultButton(
    tittle: Int,
    onClick: () -> Unit
) {
    Button(
        onClick = { onClick() },
        modifier = Modifier
            .fillMaxWidth()
            .height(46.dp)
            .clip(RoundedCornerShape(16.dp)),
        colors = ButtonDefaults.buttonColors(
            backgroundColor = MaterialTheme.colors.primary
        )
    )
    {
        // The Column fills the button's content area, so the centre arrangement and alignment
        // place the text in the middle both vertically and horizontally.
        Column(
            modifier = Modifier
                .fillMaxSize(),
            verticalArrangement = Arrangement.Center,
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            TextView(tittle)
        }
    }
}
