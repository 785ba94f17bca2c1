/*
 * Supplies a themed snackbar host for reuse. lambda_2 takes a SnackbarHostState and renders a
 * SnackbarHost; when the state holds a message, the host calls lambda_1 to draw it with the
 * theme's surface background, secondary content color and the action placed on its own line.
 */
package ru.peltera.config.ui.configurator.ble.bs.online_data.reader_ble.presentation.ui_components

import androidx.compose.material.MaterialTheme
import androidx.compose.material.Snackbar
import androidx.compose.material.SnackbarData
import androidx.compose.material.SnackbarHost
import androidx.compose.material.SnackbarHostState
import androidx.compose.runtime.ComposeCompilerApi
import androidx.compose.runtime.Composable
import androidx.compose.runtime.internal.composableLambdaInstance

@OptIn(ComposeCompilerApi::class)
object `ComposableSingletons$FilterSettingsComponentKt` {
    /**
     * Colors are read from MaterialTheme each time the snackbar composes, so they follow whichever
     * theme encloses the host.
     */
    internal val lambda_1: @Composable (SnackbarData) -> Unit = composableLambdaInstance(1039548361, false, @Composable { data: SnackbarData ->
        Snackbar(
            snackbarData = data,
            actionOnNewLine = true,
            backgroundColor = MaterialTheme.colors.surface,
            contentColor = MaterialTheme.colors.secondary
        )
    }) as @Composable (SnackbarData) -> Unit

    /**
     * The host state is the single parameter, so this fits a slot typed as a composable of
     * SnackbarHostState; lambda_1 is read through the object's name when the lambda runs.
     */
    internal val lambda_2: @Composable (SnackbarHostState) -> Unit = composableLambdaInstance(-1295010442, false, @Composable { it: SnackbarHostState ->
        SnackbarHost(
            hostState = it,
            snackbar = `ComposableSingletons$FilterSettingsComponentKt`.lambda_1
        )
    }) as @Composable (SnackbarHostState) -> Unit
}
