/*
 * Holds two composable lambdas, each built once when the object is first accessed, that call
 * DefaultPlaceholder with the same 1 to 179 bounds.
 */
package ru.peltera.config.ui.configurator.ble.du.change_mode.presentation.component.dialogs

import androidx.compose.runtime.Composable
import ru.peltera.config.ui.configurator.ble.du.change_mode.presentation.component.DefaultPlaceholder

object `ComposableSingletons$ContainerDialogKt` {
    internal var lambda_1: @Composable () -> Unit = @Composable {
        DefaultPlaceholder(min = 1, max = 179)
    }

    /**
     * This is a separate var from lambda_1, so reassigning either leaves the other as is.
     */
    internal var lambda_2: @Composable () -> Unit = @Composable {
        DefaultPlaceholder(min = 1, max = 179)
    }
}
