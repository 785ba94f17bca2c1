/*
 * Adapts dialogNeededEnterPassword into a no-argument composable function object that holds the
 * shared open flag and the view model, so the dialog body can be passed as content.
 */
package ru.peltera.config.ui.configurator.ble.tg.mainPage.presentation.view

import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import ru.peltera.config.ui.configurator.ble.tg.mainPage.presentation.view_model.TgMainPageViewModel

private class DialogNeededEnterPasswordContent(
    private val openDialogCustom: MutableState<Boolean>,
    private val viewModel: TgMainPageViewModel,
) : @Composable () -> Unit {
    @Composable
    override fun invoke() {
        // The open flag is forwarded unchanged, so the dialog body and the caller share one
        // MutableState.
        dialogNeededEnterPassword(openDialogCustom = openDialogCustom, viewModel = viewModel)
    }
}
