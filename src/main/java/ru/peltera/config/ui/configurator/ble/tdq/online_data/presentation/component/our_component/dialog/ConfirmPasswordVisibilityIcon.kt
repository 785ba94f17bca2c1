/*
 * Renders the chosen painter as a fixed 26 dp icon and passes the description on as its content
 * description for accessibility services.
 */
package ru.peltera.config.ui.configurator.ble.tdq.online_data.presentation.component.our_component.dialog

import androidx.compose.foundation.layout.size
import androidx.compose.material.Icon
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.painter.Painter
import androidx.compose.ui.unit.dp

@Composable
internal fun ConfirmPasswordVisibilityIcon(
    image: Painter,
    description: String
) {
    Icon(
        image,
        description,
        Modifier.size(26.dp)
    )
}
