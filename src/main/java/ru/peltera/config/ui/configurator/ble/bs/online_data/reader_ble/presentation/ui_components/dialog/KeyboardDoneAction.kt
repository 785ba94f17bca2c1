package ru.peltera.config.ui.configurator.ble.bs.online_data.reader_ble.presentation.ui_components.dialog

import androidx.compose.foundation.text.KeyboardActionScope
import androidx.compose.runtime.MutableState
import androidx.compose.ui.focus.FocusManager
import ru.peltera.config.ui.configurator.ble.bs.online_data.reader_ble.presentation.view_model.BsBleReaderSettingsViewModel

/**
 * Действие клавиатуры для поля ввода пароля.
 */
internal class KeyboardDoneAction(
    private val focusManager: FocusManager,
    private val viewModel: BsBleReaderSettingsViewModel,
    private val textPassword: MutableState<String>,
    private val openDialogCustom: MutableState<Boolean>,
    private val isErrorPassword: MutableState<Boolean>
) : (KeyboardActionScope) -> Unit {
    /**
     * There is no confirmation field here: a single password is validated, and only its field is
     * marked on failure.
     */
    override fun invoke(scope: KeyboardActionScope) {
        // Clear the focus from the text field
        focusManager.clearFocus()
        // Validate the password
        viewModel.screenContent.validatePassword(
            textPassword.value,
            {
                // Password is valid, close the dialog and send it
                openDialogCustom.value = false
                // A valid password closes the dialog and is sent as an enter-password command, not
                // the create action.
                viewModel.sendCmdEnterPassword(textPassword.value)
            },
            {
                // Incorrect password, mark the field as an error
                isErrorPassword.value = true
            }
        )
    }
}
