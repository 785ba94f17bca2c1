/*
 * Draws the given painter as a 26 dp icon, with the description read by accessibility services.
 */
package ru.peltera.config.ui.configurator.ble.bs.online_data.reader_ble.presentation.ui_components.dialog

import androidx.compose.foundation.layout.size
import androidx.compose.material.Icon
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.painter.Painter
import androidx.compose.ui.unit.dp

@Composable
internal fun PasswordVisibilityIcon(image : Painter, description : String){
    // The same 26 dp size is used whichever icon is passed in.
    Icon(
        painter = image,
        contentDescription = description,
        modifier = Modifier.size(26.dp)
    )
}
