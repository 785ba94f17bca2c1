/*
 * Holds a composable lambda that emits no UI when invoked.
 */
package ru.peltera.config.ui.menu.technical_support.presentation.ui.screen

import androidx.compose.runtime.Composable

internal val helpdeskProgressTitle: @Composable () -> Unit = @Composable {
}
