/*
 * Click handler for the password submit action. It drops keyboard focus, then has the view model's
 * screen content validate the typed password. It passes callbacks that either close the dialog and
 * send the password, or raise the error flag.
 */
package ru.peltera.config.ui.configurator.ble.tg.mainPage.presentation.view

import androidx.compose.runtime.MutableState
import androidx.compose.ui.focus.FocusManager
import ru.peltera.config.ui.configurator.ble.tg.mainPage.presentation.view_model.TgMainPageViewModel

internal class ValidatePasswordClick(
    private val focusManager: FocusManager,
    private val viewModel: TgMainPageViewModel,
    private val textPassword: MutableState<String>,
    private val openDialogCustom: MutableState<Boolean>,
    private val isErrorPassword: MutableState<Boolean>,
) : () -> Unit {
    override fun invoke() {
        focusManager.clearFocus()
        viewModel.screenContent.validatePassword(
            textPassword.value,
            OnValidPassword(openDialogCustom, viewModel, textPassword),
            OnInvalidPassword(isErrorPassword)
        )
    }
}
