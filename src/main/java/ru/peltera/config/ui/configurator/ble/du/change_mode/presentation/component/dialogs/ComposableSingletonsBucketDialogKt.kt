/*
 * Holds four composable lambdas, each built once on first access to the object, that pass fixed
 * min and max bounds to DefaultPlaceholder.
 */
package ru.peltera.config.ui.configurator.ble.du.change_mode.presentation.component.dialogs

import androidx.compose.runtime.Composable
import ru.peltera.config.ui.configurator.ble.du.change_mode.presentation.component.DefaultPlaceholder

object `ComposableSingletons$BucketDialogKt` {
    internal var lambda_1: @Composable () -> Unit = @Composable {
        DefaultPlaceholder(min = 1, max = 179)
    }

    /**
     * This and the next lambda give the same 0 to 65535 bounds. Each is its own internal var, so
     * reassigning one leaves the other unchanged.
     */
    internal var lambda_2: @Composable () -> Unit = @Composable {
        DefaultPlaceholder(min = 0, max = 65535)
    }

    internal var lambda_3: @Composable () -> Unit = @Composable {
        DefaultPlaceholder(min = 0, max = 65535)
    }

    internal var lambda_4: @Composable () -> Unit = @Composable {
        DefaultPlaceholder(min = 0, max = 255)
    }
}
