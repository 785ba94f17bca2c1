/*
 * Holds five composable lambdas, each built once on first access to the object, that pass fixed
 * bounds to DefaultPlaceholder. Two use 1 to 179, two use 0 to 65535 and one uses 0 to 255.
 */
package ru.peltera.config.ui.configurator.ble.du.change_mode.presentation.component.dialogs

import androidx.compose.runtime.Composable
import ru.peltera.config.ui.configurator.ble.du.change_mode.presentation.component.DefaultPlaceholder

object `ComposableSingletons$PlowDialogKt` {
    internal var lambda_1: @Composable () -> Unit = @Composable {
        DefaultPlaceholder(min = 1, max = 179)
    }

    internal var lambda_2: @Composable () -> Unit = @Composable {
        DefaultPlaceholder(min = 1, max = 179)
    }

    /**
     * Like the first pair, this pair shares bounds yet stays in separate vars, so replacing one
     * does not change the other.
     */
    internal var lambda_3: @Composable () -> Unit = @Composable {
        DefaultPlaceholder(min = 0, max = 65535)
    }

    internal var lambda_4: @Composable () -> Unit = @Composable {
        DefaultPlaceholder(min = 0, max = 65535)
    }

    internal var lambda_5: @Composable () -> Unit = @Composable {
        DefaultPlaceholder(min = 0, max = 255)
    }
}
