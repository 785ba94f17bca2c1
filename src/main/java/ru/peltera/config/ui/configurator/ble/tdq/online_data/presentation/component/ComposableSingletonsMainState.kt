/*
 * Holds four parameterless composable lambdas on one object, each with an empty body, so invoking
 * any of them composes nothing.
 */
package ru.peltera.config.ui.configurator.ble.tdq.online_data.presentation.component

import androidx.compose.runtime.Composable

// Shared composable lambdas used by the main screen
object `ComposableSingletons$MainStateKt` {
    /**
     * As an object field, this lambda is created once and the same instance is returned on every
     * read.
     */
    internal val `lambda-1`: @Composable () -> Unit = {}

    internal val `lambda-2`: @Composable () -> Unit = {}

    internal val `lambda-3`: @Composable () -> Unit = {}

    internal val `lambda-4`: @Composable () -> Unit = {}
}
