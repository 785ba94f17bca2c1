/*
 * Provides two fixed 18 dp icons for reuse: a question mark in lambda_1 and a down arrow in
 * lambda_2. Holding them in one object keeps a single lambda instance per icon, so passing them to
 * other composables adds no new lambda objects on recomposition.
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
object `ComposableSingletons$RssiSettingsCardKt` {
    /**
     * Untinted, so the icon takes the content color of wherever it is placed.
     */
    internal val lambda_1: @Composable () -> Unit = composableLambdaInstance(-303792098, false, @Composable {
        Icon(
            painter = painterResource(id = R.drawable.ic_question_mark),
            contentDescription = "drawable_icons",
            modifier = Modifier.size(18.dp)
        )
    }) as @Composable () -> Unit

    /**
     * Sets tint to the theme's secondary color, read at composition, so the arrow follows the
     * theme instead of the surrounding content color.
     */
    internal val lambda_2: @Composable () -> Unit = composableLambdaInstance(-2065133996, false, @Composable {
        Icon(
            painter = painterResource(id = R.drawable.ic_arrow_down),
            contentDescription = "drawable_icons",
            modifier = Modifier.size(18.dp),
            tint = MaterialTheme.colors.secondary
        )
    }) as @Composable () -> Unit
}
