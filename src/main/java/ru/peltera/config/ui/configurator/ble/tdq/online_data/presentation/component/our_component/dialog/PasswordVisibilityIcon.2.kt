/*
 * Draws the visibility icon at a fixed 26 dp size, using the painter and description chosen by
 * PasswordVisibilityButton.
 */
package ru.peltera.config.ui.configurator.ble.tdq.online_data.presentation.component.our_component.dialog

import androidx.compose.foundation.layout.size
import androidx.compose.material.Icon
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.painter.Painter
import androidx.compose.ui.unit.dp

class PasswordVisibilityIcon(
    private val image: Painter,
    private val description: String
) : @Composable () -> Unit {
    @Composable
    override fun invoke() {
        // The description string is passed to Icon as its content description.
        Icon(
            image, description, modifier = Modifier.size(26.dp)
        )
    }
}
