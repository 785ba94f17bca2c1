/*
 * Provides a question-mark icon in lambda_1 and a down-arrow icon in lambda_2, both 18 dp, as
 * lambdas created once when the object is first used and reused on every recomposition. Only the
 * arrow sets a tint, the theme's secondary color, while the question mark inherits the surrounding
 * content color.
 */
package ru.peltera.config.ui.configurator.ble.bs.online_data.reader_ble.presentation.ui_components

import androidx.compose.foundation.layout.size
import androidx.compose.material.Icon
import androidx.compose.material.MaterialTheme
import androidx.compose.runtime.ComposeCompilerApi
import androidx.compose.runtime.Composable
import androidx.compose.runtime.internal.composableLambdaInstance
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import ru.peltera.config.R

@OptIn(ComposeCompilerApi::class)
object `ComposableSingletons$TimerSettingsCardKt` {
    /**
     * With no tint argument, Icon uses its default tint derived from the local content color.
     */
    internal val lambda_1: @Composable () -> Unit = composableLambdaInstance(1569171974, false, @Composable {
        Icon(
            painter = painterResource(id = R.drawable.ic_question_mark),
            contentDescription = "drawable_icons",
            modifier = Modifier.size(18.dp)
        )
    }) as @Composable () -> Unit

    /**
     * Explicit secondary tint from MaterialTheme, so the arrow changes color with the theme, not
     * with the color of the parent content.
     */
    internal val lambda_2: @Composable () -> Unit = composableLambdaInstance(1346142524, false, @Composable {
        Icon(
            painter = painterResource(id = R.drawable.ic_arrow_down),
            contentDescription = "drawable_icons",
            modifier = Modifier.size(18.dp),
            tint = MaterialTheme.colors.secondary
        )
    }) as @Composable () -> Unit
}
