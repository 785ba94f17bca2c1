/*
 * Provides four composable lambdas held on one object, all with empty bodies, so calling any of
 * them composes no UI.
 */
package ru.peltera.config.ui.configurator.ble.tdq.online_data.presentation.component

import androidx.compose.runtime.Composable

// Shared composable lambdas used by the settings screen
object `ComposableSingletons$SettingsStateKt` {
    internal val `lambda-1`: @Composable () -> Unit = {}

    internal val `lambda-2`: @Composable () -> Unit = {}

    internal val `lambda-3`: @Composable () -> Unit = {}

    internal val `lambda-4`: @Composable () -> Unit = {}
}
