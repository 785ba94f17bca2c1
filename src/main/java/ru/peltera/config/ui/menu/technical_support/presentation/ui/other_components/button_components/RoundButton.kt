/*
 * Shows an image resource as a 40 dp circular icon on a white backing, inside an IconButton that
 * passes each press to the caller's onClick. It holds no state; the image and the action both come
 * from the parameters.
 */
package ru.peltera.config.ui.menu.technical_support.presentation.ui.other_components.button_components

import androidx.compose.foundation.background
import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.IconButton
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.draw.shadow
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp

@Composable
fun AddSupportRequestButton(
    onClick: () -> Unit,
    imageResource: Int
) {
    IconButton(
        onClick = { onClick() },
        modifier = Modifier
    ) {
        // Modifier order matters here: the shadow is drawn first, the circle clip comes next, and
        // the white background is then painted inside that circle behind the cropped image.
        Image(
            painter = painterResource(imageResource),
            contentDescription = "avatar",
            modifier = Modifier
                .size(40.dp)
                .shadow(
                    elevation = 4.dp,
                    shape = RoundedCornerShape(46.dp),
                    clip = true
                )
                .clip(CircleShape)
                .background(Color.White),
            contentScale = ContentScale.Crop
        )
    }
}
