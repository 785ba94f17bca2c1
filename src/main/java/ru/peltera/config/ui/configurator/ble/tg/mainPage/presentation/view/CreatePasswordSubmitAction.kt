/*
 * Handles submit of the create-password form. It drops focus, then compares the two entered texts,
 * and only when they match hands the password to validatePassword on the screen content with two
 * callbacks. The first callback closes the dialog and passes the password to onBtnCreateClick. The
 * second, like a mismatch, flags both fields as errors.
 */
package ru.peltera.config.ui.configurator.ble.tg.mainPage.presentation.view

import androidx.compose.runtime.MutableState
import androidx.compose.ui.focus.FocusManager
import ru.peltera.config.ui.configurator.ble.tg.mainPage.presentation.view_model.TgMainPageViewModel

/**
 * Действие подтверждения создания пароля.
 */
internal class CreatePasswordSubmitAction(
    private val focusManager: FocusManager,
    private val viewModel: TgMainPageViewModel,
    private val textPassword: MutableState<String>,
    private val textPasswordConfirm: MutableState<String>,
    private val openDialogCustom: MutableState<Boolean>,
    private val isErrorPassword: MutableState<Boolean>,
    private val isErrorPasswordConfirm: MutableState<Boolean>,
) : () -> Unit {
    override fun invoke() {
        focusManager.clearFocus()
        // Exact string comparison: "1234" against "1243" skips validation entirely and flags both
        // fields.
        if (textPassword.value == textPasswordConfirm.value) {
            viewModel.getScreenContent()
                .validatePassword(
                    textPassword.value,
                    {
                        openDialogCustom.value = false
                        viewModel.onBtnCreateClick(textPassword.value)
                    },
                    {
                        isErrorPassword.value = true
                        isErrorPasswordConfirm.value = true
                    }
                )
        } else {
            isErrorPassword.value = true
            isErrorPasswordConfirm.value = true
        }
    }
}
