/*
 * Wraps Material's indeterminate CircularProgressIndicator at a fixed 48 dp with a 4 dp stroke.
 */
package ru.peltera.config.ui.configurator.ble.du.online_data_new.presentation.component

import androidx.compose.foundation.layout.size
import androidx.compose.material.CircularProgressIndicator
import androidx.compose.material.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

/**
 * Indeterminate spinner in the configurator's primary colour, shown while sensor data loads.
 */
@Composable
fun ConfiguratorCircularProgressIndicator(modifier: Modifier = Modifier) {
    // size(48.dp) is appended after the caller's modifier, so a size the caller already set takes
    // precedence.
    CircularProgressIndicator(
        modifier = modifier.size(48.dp),
        color = MaterialTheme.colors.primary,
        strokeWidth = 4.dp
    )
}
