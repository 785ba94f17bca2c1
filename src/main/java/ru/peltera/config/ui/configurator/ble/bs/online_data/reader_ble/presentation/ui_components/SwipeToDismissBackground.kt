/*
 * Composable swipe background for one list row at a fixed index. It draws a delete icon at the end
 * edge and, once the row is swiped fully from end to start, removes that entry through the view
 * model. The DismissState is shared with the swipe container, so the icon scale and the removal
 * both follow its target value. Calling the object is the only entry point, and it runs again on
 * every recomposition.
 */
package ru.peltera.config.ui.configurator.ble.bs.online_data.reader_ble.presentation.ui_components

import androidx.compose.animation.animateColorAsState
import androidx.compose.animation.core.animateFloatAsState
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.DismissDirection
import androidx.compose.material.DismissState
import androidx.compose.material.DismissValue
import androidx.compose.material.Icon
import androidx.compose.material.MaterialTheme
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Delete
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.draw.scale
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp
import ru.peltera.config.ui.configurator.ble.bs.online_data.reader_ble.presentation.view_model.BsBleReaderSettingsViewModel

class SwipeToDismissBackground(private val dismissState: DismissState, private val viewModel: BsBleReaderSettingsViewModel, private val index: Int) {
    @Composable
    operator fun invoke(swipeToDismissScope: RowScope) {
        // Both checks must hold, so removal fires only for a finished end-to-start swipe and not
        // while the row is still being dragged toward that side.
        if (dismissState.isDismissed(DismissDirection.EndToStart) && dismissState.targetValue == DismissValue.DismissedToStart) {
            // Snapping back to Default after removal lets the same state serve the row that now
            // sits at this index. The Unit key makes the effect run once while this branch stays
            // in composition.
            LaunchedEffect(Unit) { viewModel.removeItem(index); dismissState.snapTo(DismissValue.Default) }
        }

        val color by animateColorAsState(
                when (dismissState.targetValue) {
                    DismissValue.Default -> Color.Transparent
                    else -> Color.Transparent
                },
                label = ""
        )
        val alignment = Alignment.CenterEnd
        val icon = Icons.Default.Delete


        // The icon grows from 0.75 to full size once the swipe passes the threshold toward
        // DismissedToStart.
        val scale by animateFloatAsState(
                if (dismissState.targetValue == DismissValue.DismissedToStart) 1f else 0.75f,
                label = ""
        )

        Box(
                Modifier
                        .fillMaxSize()
                        .background(color)
                        .clip(shape = RoundedCornerShape(22.6.dp))
                        .padding(horizontal = 20.dp),
                contentAlignment = alignment
        ) {
            Icon(
                    icon,
                    contentDescription = "Delete Icon",
                    modifier = Modifier.scale(scale),
                    tint = MaterialTheme.colors.primary
            )
        }
    }
}
