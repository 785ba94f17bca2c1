/*
 * Adapts dialogAfterResponse into a no-argument composable function object by binding an integer
 * title and the view model at construction.
 */
package ru.peltera.config.ui.configurator.ble.tg.mainPage.presentation.view

import androidx.compose.runtime.Composable
import ru.peltera.config.ui.configurator.ble.tg.mainPage.presentation.view_model.TgMainPageViewModel

private class DialogAfterResponseContent(private val title: Int, private val viewModel: TgMainPageViewModel) : @Composable () -> Unit {
    @Composable
    override fun invoke() {
        // The callee's parameter is spelled tittle, so this named argument must keep that
        // spelling.
        dialogAfterResponse(tittle = title, viewModel = viewModel)
    }
}
