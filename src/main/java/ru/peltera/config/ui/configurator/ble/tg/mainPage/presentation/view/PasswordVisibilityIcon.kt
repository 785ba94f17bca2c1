/*
 * Composable wrapper that draws a given painter at 26 dp with the given content description. The
 * caller that builds it chooses the image and text for the visibility state.
 */
package ru.peltera.config.ui.configurator.ble.tg.mainPage.presentation.view

import androidx.compose.foundation.layout.size
import androidx.compose.material.Icon
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.painter.Painter
import androidx.compose.ui.unit.dp

/**
 * Иконка состояния видимости пароля.
 */
internal class PasswordVisibilityIcon(
    private val image: Painter,
    private val description: String,
) : @Composable () -> Unit {
    @Composable
    override fun invoke() {
        Icon(image, description, modifier = Modifier.size(26.dp))
    }
}
