/*
 * Runs the same flow as the IME action, but from the submit button. It clears focus and validates
 * the typed password. On success it hides the dialog and sends the password to the view model;
 * otherwise it sets the error flag.
 */
package ru.peltera.config.ui.configurator.ble.tdq.online_data.presentation.component.our_component.dialog

import androidx.compose.runtime.MutableState
import androidx.compose.ui.focus.FocusManager

import ru.peltera.config.ui.configurator.ble.du.change_mode.presentation.component.AlertDialogState
import ru.peltera.config.ui.configurator.ble.tdq.online_data.presentation.view_model.TdQBleSensorViewModel

class PasswordSubmitAction(
    private val focusManager: FocusManager,
    private val viewModel: TdQBleSensorViewModel,
    private val textPassword: MutableState<String>,
    private val openDialogCustom: AlertDialogState,
    private val isErrorPassword: MutableState<Boolean>
) : () -> Unit {
    override fun invoke() {
        focusManager.clearFocus()
        // Passes the button-specific callbacks, whose bodies match the IME ones.
        viewModel.screenContent.validatePassword(
            textPassword.value,
            PasswordValidatedFromButtonCallback(openDialogCustom, viewModel, textPassword),
            PasswordButtonErrorCallback(isErrorPassword)
        )
    }
}
