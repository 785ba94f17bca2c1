/*
 * Bundles the two kinds of reusable composables used in this package: a themed snackbar host and
 * help icons. lambda_2 renders a SnackbarHost over the given state and hands each shown message to
 * lambda_1, which styles it with the theme's surface and secondary colors and puts the action on a
 * new line. lambda_3 and lambda_4 each draw the same 18 dp question-mark icon, as distinct
 * instances under different keys.
 */
package ru.peltera.config.ui.configurator.ble.bs.online_data.reader_ble.presentation.ui_components

import androidx.compose.foundation.layout.size
import androidx.compose.material.Icon
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Snackbar
import androidx.compose.material.SnackbarData
import androidx.compose.material.SnackbarHost
import androidx.compose.material.SnackbarHostState
import androidx.compose.runtime.ComposeCompilerApi
import androidx.compose.runtime.Composable
import androidx.compose.runtime.internal.composableLambdaInstance
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import ru.peltera.config.R

@OptIn(ComposeCompilerApi::class)
object `ComposableSingletons$Rs485SettingComponentKt` {
    /**
     * Takes SnackbarData because SnackbarHost's snackbar slot passes the current message in that
     * form.
     */
    internal val lambda_1: @Composable (SnackbarData) -> Unit = composableLambdaInstance(-696391191, false, @Composable { data: SnackbarData ->
        Snackbar(
            snackbarData = data,
            actionOnNewLine = true,
            backgroundColor = MaterialTheme.colors.surface,
            contentColor = MaterialTheme.colors.secondary
        )
    }) as @Composable (SnackbarData) -> Unit

    /**
     * The snackbar argument refers to lambda_1 through this object, so every host built here
     * shares one styling lambda.
     */
    internal val lambda_2: @Composable (SnackbarHostState) -> Unit = composableLambdaInstance(1705459222, false, @Composable { it: SnackbarHostState ->
        SnackbarHost(
            hostState = it,
            snackbar = `ComposableSingletons$Rs485SettingComponentKt`.lambda_1
        )
    }) as @Composable (SnackbarHostState) -> Unit

    /**
     * No tint is given, so Icon falls back to its default tint taken from the surrounding content
     * color.
     */
    internal val lambda_3: @Composable () -> Unit = composableLambdaInstance(1289486860, false, @Composable {
        Icon(
            painter = painterResource(id = R.drawable.ic_question_mark),
            contentDescription = "drawable_icons",
            modifier = Modifier.size(18.dp)
        )
    }) as @Composable () -> Unit

    /**
     * Same drawing as lambda_3, kept as a separate instance with its own key.
     */
    internal val lambda_4: @Composable () -> Unit = composableLambdaInstance(895368515, false, @Composable {
        Icon(
            painter = painterResource(id = R.drawable.ic_question_mark),
            contentDescription = "drawable_icons",
            modifier = Modifier.size(18.dp)
        )
    }) as @Composable () -> Unit
}
