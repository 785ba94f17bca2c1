/*
 * Done action run in two steps: it first clears focus through the FocusManager and then calls
 * stateMainView on the view model.
 */
package ru.peltera.config.ui.configurator.ble.tg.mainPage.presentation.view

import androidx.compose.ui.focus.FocusManager
import ru.peltera.config.ui.configurator.ble.tg.mainPage.presentation.view_model.TgMainPageViewModel

private class DialogNeededCreatePasswordDone(
    private val focusManager: FocusManager,
    private val viewModel: TgMainPageViewModel,
) : () -> Unit {
    override fun invoke() {
        // Focus is dropped before the view model is notified, so the order of these two calls is
        // kept.
        focusManager.clearFocus()
        viewModel.stateMainView()
    }
}
