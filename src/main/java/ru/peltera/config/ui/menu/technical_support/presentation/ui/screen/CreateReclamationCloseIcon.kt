/*
 * Builds a composable close icon pinned to the top center of a given box, drawn as a cropped white
 * circle with a 4 dp shadow.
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

/**
 * The BoxScope is passed in because align exists only inside a box's scope, and with(boxScope)
 * lets this lambda be built outside the Box that will run it.
 */
fun createReclamationCloseIcon(boxScope: BoxScope): @Composable () -> Unit = {
    Image(
        painter = painterResource(id = R.drawable.ic_close),
        contentDescription = "close",
        modifier = with(boxScope) { Modifier.align(Alignment.TopCenter) }
            .shadow(
                elevation = 4.dp,
                shape = RoundedCornerShape(36.dp), // Установите форму тени (например, круглую)
                clip = true
            )
            .clip(CircleShape)
            .background(color = Color.White),
        contentScale = ContentScale.Crop
    )
}
