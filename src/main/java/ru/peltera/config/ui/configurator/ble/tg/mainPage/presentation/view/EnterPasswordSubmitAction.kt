/*
 * Keyboard action for the enter-password field. It clears focus and passes the current text to
 * validatePassword on the screen content; there is no confirmation field to compare against.
 */
package ru.peltera.config.ui.configurator.ble.tg.mainPage.presentation.view

import androidx.compose.foundation.text.KeyboardActionScope
import androidx.compose.runtime.MutableState
import androidx.compose.ui.focus.FocusManager
import ru.peltera.config.ui.configurator.ble.tg.mainPage.presentation.view_model.TgMainPageViewModel

/**
 * Действие подтверждения ввода пароля.
 */
internal class EnterPasswordSubmitAction(
    private val focusManager: FocusManager,
    private val viewModel: TgMainPageViewModel,
    private val textPassword: MutableState<String>,
    private val openDialogCustom: MutableState<Boolean>,
    private val isErrorPassword: MutableState<Boolean>,
) : (KeyboardActionScope) -> Unit {
    /**
     * The KeyboardActionScope argument is not used. Taking it lets this object be passed where
     * Compose expects a keyboard action callback.
     */
    override fun invoke(scope: KeyboardActionScope) {
        focusManager.clearFocus()
        viewModel.getScreenContent()
            .validatePassword(
                textPassword.value,
                {
                    openDialogCustom.value = false
                    viewModel.sendCmdEnterPassword(textPassword.value)
                },
                {
                    isErrorPassword.value = true
                }
            )
    }
}
