/*
 * Handles the save tap in the create-password dialog: focus is cleared, then the two entries are
 * compared, and only matching text goes to validatePassword with SubmitPasswordAction and a
 * callback that flags both fields as errors. A mismatch sets the same two error flags directly.
 */
package ru.peltera.config.ui.configurator.ble.tdq.online_data.presentation.component.our_component.dialog

import androidx.compose.runtime.MutableState
import androidx.compose.ui.focus.FocusManager

import ru.peltera.config.ui.configurator.ble.du.change_mode.presentation.component.AlertDialogState
import ru.peltera.config.ui.configurator.ble.tdq.online_data.presentation.view_model.TdQBleSensorViewModel

/**
 * Набор инструкции по нажатию кнопки сохранения нового пароля
 */
internal class CreatePasswordAction(
    private val focusManager: FocusManager,
    private val viewModel: TdQBleSensorViewModel,
    private val textPassword: MutableState<String>,
    private val textPasswordConfirm: MutableState<String>,
    private val openDialogCustom: AlertDialogState,
    private val isErrorPassword: MutableState<Boolean>,
    private val isErrorPasswordConfirm: MutableState<Boolean>,
): () -> Unit {

    override fun invoke() {
        focusManager.clearFocus()
        // Exact, case-sensitive string equality, so "abc" against "abc " counts as a mismatch and
        // validatePassword is not called.
        if (textPassword.value == textPasswordConfirm.value) {
            viewModel.screenContent.validatePassword(
                textPassword.value,
                SubmitPasswordAction(openDialogCustom, viewModel, textPassword),
                {
                    // Both fields are flagged together here, as in the mismatch branch.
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
