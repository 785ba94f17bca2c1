/*
 * Preview that shows a caption above a two-item SegmentedControl in a padded column. The chosen
 * item lives in local Compose state, so tapping a segment recomposes the control with the new
 * selection.
 */
package ru.peltera.config.ui.menu.technical_support.presentation.ui.other_components.selected_list_components

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.padding
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Surface
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

@Composable
fun SelectedComposePreview() {
    Surface {
        Column(
            modifier = Modifier.padding(16.dp),
            verticalArrangement = Arrangement.spacedBy(16.dp),
        ) {
            Text("SEGMENTS", style = MaterialTheme.typography.caption)
            // Remembered so that recomposition reuses the same list instead of building a new one
            // each time.
            val list = remember {
                listOf("\u0412\u0445\u043e\u0434", "\u0420\u0435\u0433\u0438\u0441\u0442\u0440\u0430\u0446\u0438\u044f")
            }
            // Starts on the first entry; the selection callback below writes the tapped item back,
            // which recomposes the control with it selected.
            var selectedTwoSegment by remember { mutableStateOf(list.first()) }
            SegmentedControl(
                items = list,
                selectedItem = selectedTwoSegment,
                onItemSelection = { selectedTwoSegment = it },
            ) {
                // Renders the item passed to this slot with SegmentText.
                SegmentText(text = it)
            }
        }
    }
}
