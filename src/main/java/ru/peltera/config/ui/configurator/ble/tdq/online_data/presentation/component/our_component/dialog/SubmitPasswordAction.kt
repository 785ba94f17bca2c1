/*
 * A one-String callback that hides the dialog and then hands the password state's current value to
 * the view model's onCreateNewPasswordClick.
 */
package ru.peltera.config.ui.configurator.ble.tdq.online_data.presentation.component.our_component.dialog

import androidx.compose.runtime.MutableState
import ru.peltera.config.ui.configurator.ble.du.change_mode.presentation.component.AlertDialogState
import ru.peltera.config.ui.configurator.ble.tdq.online_data.presentation.view_model.TdQBleSensorViewModel

internal class SubmitPasswordAction(
    private val openDialogCustom: AlertDialogState,
    private val viewModel: TdQBleSensorViewModel,
    private val textPassword: MutableState<String>
) : (String) -> Unit {

    override fun invoke(it: String) {
        openDialogCustom.hide()
        // The password comes from textPassword rather than the argument, and it is read at call
        // time, so it holds the latest typed text.
        viewModel.onCreateNewPasswordClick(textPassword.value)
    }
}
