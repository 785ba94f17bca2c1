/*
 * Shows an indeterminate linear progress bar in the primary colour at the top of the available
 * space.
 */
package ru.peltera.config.ui.configurator.ble.tdq.online_data.presentation.component

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.material.LinearProgressIndicator
import androidx.compose.material.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier

/** Тонкая полоса загрузки под верхним баром, пока данные датчика ещё не пришли. */
@Composable
internal fun TopAppLoader() {
    // The column fills all the space but holds only the bar, which keeps the bar pinned to the
    // top.
    Column(modifier = Modifier.fillMaxSize()) {
        // Without a progress value the bar stays indeterminate, so it animates until this
        // composable leaves the composition.
        LinearProgressIndicator(
            modifier = Modifier.fillMaxWidth(),
            color = MaterialTheme.colors.primary
        )
    }
}
