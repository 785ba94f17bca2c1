/*
 * Draws a bordered, rounded strip split evenly among the items and hands each item to itemContent
 * to draw its label.
 */
package ru.peltera.config.ui.menu.technical_support.presentation.ui.other_components.selected_list_components

import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp

/**
 * Row of equal segments, one per item; the segment equal to selectedItem is filled with the
 * primary colour. A tap reports the item through onItemSelection, the caller keeps the selection.
 */
@Composable
fun SegmentedControl(
    items: List<String>,
    selectedItem: String,
    onItemSelection: (String) -> Unit,
    itemContent: @Composable (String) -> Unit
) {
    val shape = RoundedCornerShape(16.dp)
    // The row is clipped to the 16dp shape, so the segments' fills cannot spill past the rounded
    // border.
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .height(36.dp)
            .clip(shape)
            .border(1.dp, MaterialTheme.colors.secondaryVariant, shape),
        verticalAlignment = Alignment.CenterVertically
    ) {
        // Selection is matched by string equality. If selectedItem matches no item, no segment is
        // filled, and duplicate strings are all filled together. Each weight(1f) box gets an equal
        // share, so three items each take a third of the width. Each box is also clipped, so the
        // filled segment has rounded ends.
        items.forEach { item ->
            Box(
                modifier = Modifier
                    .weight(1f)
                    .height(36.dp)
                    .clip(shape)
                    .background(if (item == selectedItem) MaterialTheme.colors.primary else Color.Transparent)
                    .clickable { onItemSelection(item) },
                contentAlignment = Alignment.Center
            ) {
                itemContent(item)
            }
        }
    }
}
