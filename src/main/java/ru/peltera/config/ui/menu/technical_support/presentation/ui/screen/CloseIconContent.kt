/*
 * Draws a white, circular close icon with a shadow, pinned to the top centre of its enclosing Box.
 */
package ru.peltera.config.ui.menu.technical_support.presentation.ui.screen

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.BoxScope
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.draw.shadow
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp

import ru.peltera.config.R

@Composable
fun BoxScope.CloseIconContent() {
    // The order of the modifiers matters. The shadow comes before the circle clip, so it is drawn
    // outside that clip. The white background comes after the clip, so it fills only the circle
    // behind the icon. Crop scales the drawable to cover that circle.
    Image(
        painter = painterResource(id = R.drawable.ic_close),
        contentDescription = "close",
        modifier = Modifier.align(Alignment.TopCenter)
            .shadow(elevation = 4.dp, shape = RoundedCornerShape(36.dp), clip = true)
            .clip(CircleShape)
            .background(color = Color.White),
        contentScale = ContentScale.Crop
    )
}
