/*
 * Runs the same validate-then-submit steps as the keyboard handler, but as a no-argument callback
 * for a button.
 */
package ru.peltera.config.ui.configurator.ble.du.online_data_new.presentation.component.dialog

import androidx.compose.runtime.MutableState
import androidx.compose.ui.focus.FocusManager
import ru.peltera.config.ui.configurator.ble.du.change_mode.presentation.component.AlertDialogState
import ru.peltera.config.ui.configurator.ble.du.online_data_new.presentation.DuBleSensorViewModel

internal class PasswordSubmitAction(
    private val focusManager: FocusManager,
    private val viewModel: DuBleSensorViewModel,
    private val textPassword: MutableState<String>,
    private val openDialogCustom: AlertDialogState,
    private val isErrorPassword: MutableState<Boolean>
) : () -> Unit {

    override fun invoke() {
        focusManager.clearFocus()
        with(viewModel) {
            // Validation reports its result through callbacks. Success hides the dialog first,
            // then re-reads and submits the current password text; failure only raises the error
            // flag.
            screenContent.validatePassword(
                password = textPassword.value,
                ifSuccess = {
                    openDialogCustom.hide()
                    onEnterPasswordClick(textPassword.value)
                }, ifFailed = { isErrorPassword.value = true })
        }

    }
}
