/*
 * Keeps one empty composable lambda in a single object field, so callers reuse that instance
 * rather than building a new one.
 */
package ru.peltera.config.ui.configurator.ble.bs.online_data.reader_ble.presentation

import androidx.compose.runtime.Composer
import androidx.compose.runtime.internal.composableLambdaInstance

internal object `ComposableSingletons$BsBleReaderSettingsFragmentKt` {
    @Suppress("UNCHECKED_CAST")
    internal var lambda_1 : Function2<Composer, Int, Unit> = composableLambdaInstance(
    737883737,
    false,
    { composer: Composer, changed: Int ->
        // Empty content: only skips when nothing has changed
        if ((changed and 0xb) == 2 && composer.skipping) {
            // Skipping to the group end leaves the already composed group as it is, without
            // running the body again.
            composer.skipToGroupEnd()
        }
    }
) as Function2<Composer, Int, Unit>
}
