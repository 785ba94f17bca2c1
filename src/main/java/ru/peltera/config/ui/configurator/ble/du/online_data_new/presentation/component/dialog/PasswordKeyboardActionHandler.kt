/*
 * Handles the keyboard action key in the password dialog. It clears focus and asks the view
 * model's screen content to validate the typed password. On success it hides the dialog and
 * submits the password; on failure it only sets the error flag.
 */
package ru.peltera.config.ui.configurator.ble.du.online_data_new.presentation.component.dialog

import androidx.compose.foundation.text.KeyboardActionScope
import androidx.compose.runtime.MutableState
import androidx.compose.ui.focus.FocusManager
import ru.peltera.config.ui.configurator.ble.du.change_mode.presentation.component.AlertDialogState
import ru.peltera.config.ui.configurator.ble.du.online_data_new.presentation.DuBleSensorViewModel

internal class PasswordKeyboardActionHandler(
    private val focusManager: FocusManager,
    private val viewModel: DuBleSensorViewModel,
    private val textPassword: MutableState<String>,
    private val openDialogCustom: AlertDialogState,
    private val isErrorPassword: MutableState<Boolean>
) : (KeyboardActionScope) -> Unit {

    /**
     * Implements the one-argument function type so an instance can serve directly as a keyboard
     * action callback; the scope is ignored.
     */
    override fun invoke(scope: KeyboardActionScope) {
        focusManager.clearFocus()
        with(viewModel) {
            screenContent.validatePassword(
                password = textPassword.value,
                ifSuccess = {
                    openDialogCustom.hide()
                    onEnterPasswordClick(textPassword.value)
                },
                ifFailed = { isErrorPassword.value = true }
            )
        }
    }
}
