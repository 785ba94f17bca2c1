/*
 * Holds two reusable composable lambdas that each draw an 18 dp question-mark icon. Keeping them
 * as fields of one object means the same lambda instances are passed on every recomposition
 * instead of new ones being built, and since both are internal, only code in this module can
 * reference them.
 */
package ru.peltera.config.ui.configurator.ble.bs.online_data.reader_ble.presentation.ui_components

import androidx.compose.foundation.layout.size
import androidx.compose.material.Icon
import androidx.compose.runtime.ComposeCompilerApi
import androidx.compose.runtime.Composable
import androidx.compose.runtime.internal.composableLambdaInstance
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import ru.peltera.config.R

@OptIn(ComposeCompilerApi::class)
object `ComposableSingletons$FilterGroupComponentKt` {
    /**
     * composableLambdaInstance wraps the block with an integer group key and tracked set to false,
     * so this lambda does not record state reads for recomposition; every field here has its own
     * key.
     */
    internal val lambda_1: @Composable () -> Unit = composableLambdaInstance(-206922496, false, @Composable {
        Icon(
            painter = painterResource(id = R.drawable.ic_question_mark),
            contentDescription = "drawable_icons",
            modifier = Modifier.size(18.dp)
        )
    }) as @Composable () -> Unit

    /**
     * Draws exactly what lambda_1 draws but is a separate object under a separate key, so the two
     * are not the same instance.
     */
    internal val lambda_2: @Composable () -> Unit = composableLambdaInstance(-1625082007, false, @Composable {
        Icon(
            painter = painterResource(id = R.drawable.ic_question_mark),
            contentDescription = "drawable_icons",
            modifier = Modifier.size(18.dp)
        )
    }) as @Composable () -> Unit
}
