/*
 * Cancels password entry: it clears focus, then calls stateMainView on the view model, so the
 * screen is asked to go back to its main view.
 */
package ru.peltera.config.ui.configurator.ble.tg.mainPage.presentation.view

import androidx.compose.ui.focus.FocusManager
import ru.peltera.config.ui.configurator.ble.tg.mainPage.presentation.view_model.TgMainPageViewModel

/**
 * Действие отмены ввода пароля.
 */
internal class EnterPasswordCancelAction(
    private val focusManager: FocusManager,
    private val viewModel: TgMainPageViewModel,
) : () -> Unit {
    override fun invoke() {
        focusManager.clearFocus()
        viewModel.stateMainView()
    }
}
