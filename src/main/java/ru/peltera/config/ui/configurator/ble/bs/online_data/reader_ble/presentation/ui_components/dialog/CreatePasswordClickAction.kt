/*
 * Click callback for creating a password. It clears focus and checks that the password equals its
 * confirmation. Only when they match does it pass the password to the view model's validator,
 * whose two callbacks either close the dialog and start creation or flag both fields. All the
 * state it reads and writes is shared Compose state owned by the caller.
 */
package ru.peltera.config.ui.configurator.ble.bs.online_data.reader_ble.presentation.ui_components.dialog

import androidx.compose.runtime.MutableState
import androidx.compose.ui.focus.FocusManager
import ru.peltera.config.ui.configurator.ble.bs.online_data.reader_ble.presentation.view_model.BsBleReaderSettingsViewModel

/**
 * Действие при нажатии на кнопку "Cоздать пароль".
 */
internal class CreatePasswordClickAction(
    private val focusManager: FocusManager,
    private val viewModel: BsBleReaderSettingsViewModel,
    private val textPassword: MutableState<String>,
    private val textPasswordConfirm: MutableState<String>,
    private val openDialogCustom: MutableState<Boolean>,
    private val isErrorPassword: MutableState<Boolean>,
    private val isErrorPasswordConfirm: MutableState<Boolean>
) : () -> Unit {
    override fun invoke() {
        focusManager.clearFocus()
        // The comparison is exact. For example, "1234" and "1234 " differ, so validation is
        // skipped and both fields are flagged.
        if (textPassword.value == textPasswordConfirm.value) {
            viewModel.screenContent.validatePassword(
                textPassword.value,
                {
                    // Password is valid, close the dialog and create it
                    openDialogCustom.value = false
                    // The dialog flag is cleared before the create call, and the same current
                    // password text is passed on.
                    viewModel.onBtnCreateClick(textPassword.value)
                },
                {
                    // Incorrect password, mark both fields as errors
                    isErrorPassword.value = true
                    isErrorPasswordConfirm.value = true
                }
            )
        } else {
            // A mismatch gives the same result as a failed validation, and the view model is not
            // called.
            isErrorPassword.value = true
            isErrorPasswordConfirm.value = true
        }
    }
}
