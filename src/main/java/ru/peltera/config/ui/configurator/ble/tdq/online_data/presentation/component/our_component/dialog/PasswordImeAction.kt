/*
 * Handles the keyboard IME action in the password dialog. It clears focus, then asks the screen
 * content to validate the typed password. On success, the callback hides the dialog and submits
 * the password; on failure, it raises the error flag.
 */
package ru.peltera.config.ui.configurator.ble.tdq.online_data.presentation.component.our_component.dialog

import androidx.compose.foundation.text.KeyboardActionScope
import androidx.compose.runtime.MutableState
import androidx.compose.ui.focus.FocusManager

import ru.peltera.config.ui.configurator.ble.du.change_mode.presentation.component.AlertDialogState
import ru.peltera.config.ui.configurator.ble.tdq.online_data.presentation.view_model.TdQBleSensorViewModel

class PasswordImeAction(
    private val focusManager: FocusManager,
    private val viewModel: TdQBleSensorViewModel,
    private val textPassword: MutableState<String>,
    private val openDialogCustom: AlertDialogState,
    private val isErrorPassword: MutableState<Boolean>
) : (KeyboardActionScope) -> Unit {
    override fun invoke(keyboardActionScope: KeyboardActionScope) {
        // Focus is cleared before validation runs, whether or not the password turns out valid.
        focusManager.clearFocus()
        // The text is read here for validation, but the success callback reads textPassword again
        // when it runs.
        viewModel.screenContent.validatePassword(
            textPassword.value,
            PasswordValidatedCallback(openDialogCustom, viewModel, textPassword),
            PasswordErrorCallback(isErrorPassword)
        )
    }
}
