/*
 * Draws a right-aligned switch bound to a shared boolean state: toggling it writes the new value
 * back through CheckedChangeListener, and the switch redraws from isChecked.value on the next
 * recomposition.
 */
package ru.peltera.config.ui.configurator.ble.bs.online_data.reader_ble.presentation.ui_components

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Switch
import androidx.compose.material.SwitchDefaults
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color

@Composable
internal fun FilterSwitchItem(
    isChecked: MutableState<Boolean>,
) {

    Row(
        modifier = Modifier.fillMaxWidth(),
        horizontalArrangement = Arrangement.End,
        verticalAlignment = Alignment.CenterVertically
    ) {
        // remember keeps one CheckedChangeListener across recompositions instead of building a new
        // callback each time; the checked track uses a fixed color while the unchecked track
        // follows the theme's primary color.
        Switch(
            checked = isChecked.value,
            onCheckedChange = remember { CheckedChangeListener(isChecked) },
            colors = SwitchDefaults.colors(
                checkedTrackColor = Color(0xFF8BC34A),
                uncheckedTrackColor = MaterialTheme.colors.primary,
            )
        )
    }
}
