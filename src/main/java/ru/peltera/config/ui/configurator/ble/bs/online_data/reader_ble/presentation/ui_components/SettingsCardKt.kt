/*
 * Keeps two 18 dp icon lambdas as single shared instances: lambda_1 draws a question mark with the
 * default tint and lambda_2 draws a down arrow tinted with the theme's secondary color. Both take
 * no parameters, so they fit any slot typed as a no-argument composable.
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
object `ComposableSingletons$SettingsCardKt` {
    /**
     * The integer passed first is this lambda's group key and false turns off read tracking; each
     * lambda in the object uses a different key.
     */
    internal val lambda_1: @Composable () -> Unit = composableLambdaInstance(585302910, false, @Composable {
        Icon(
            painter = painterResource(id = R.drawable.ic_question_mark),
            contentDescription = "drawable_icons",
            modifier = Modifier.size(18.dp)
        )
    }) as @Composable () -> Unit

    /**
     * Differs from lambda_1 in both drawable and tint, the tint resolving from MaterialTheme at
     * the time the icon composes.
     */
    internal val lambda_2: @Composable () -> Unit = composableLambdaInstance(-1805932620, false, @Composable {
        Icon(
            painter = painterResource(id = R.drawable.ic_arrow_down),
            contentDescription = "drawable_icons",
            modifier = Modifier.size(18.dp),
            tint = MaterialTheme.colors.secondary
        )
    }) as @Composable () -> Unit
}
