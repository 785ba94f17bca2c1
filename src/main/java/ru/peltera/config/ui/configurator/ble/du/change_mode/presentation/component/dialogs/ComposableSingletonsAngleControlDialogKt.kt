/*
 * Holds three composable lambdas that call DefaultPlaceholder with fixed bounds. Each is built
 * once, when the object is first accessed. The first two share the 1 to 179 range but are separate
 * instances.
 */
package ru.peltera.config.ui.configurator.ble.du.change_mode.presentation.component.dialogs

import androidx.compose.runtime.Composable
import ru.peltera.config.ui.configurator.ble.du.change_mode.presentation.component.DefaultPlaceholder

object `ComposableSingletons$AngleControlDialogKt` {
    internal var lambda_1: @Composable () -> Unit = @Composable {
        DefaultPlaceholder(min = 1, max = 179)
    }

    internal var lambda_2: @Composable () -> Unit = @Composable {
        DefaultPlaceholder(min = 1, max = 179)
    }

    /**
     * This one uses 0 to 255 instead.
     */
    internal var lambda_3: @Composable () -> Unit = @Composable {
        DefaultPlaceholder(min = 0, max = 255)
    }
}
