/*
 * The confirm callback for the create-password dialog: it hides the dialog, then passes the
 * entered password to the view model.
 */
package ru.peltera.config.ui.configurator.ble.du.online_data_new.presentation.component.dialog

import androidx.compose.runtime.MutableState
import ru.peltera.config.ui.configurator.ble.du.change_mode.presentation.component.AlertDialogState
import ru.peltera.config.ui.configurator.ble.du.online_data_new.presentation.DuBleSensorViewModel

class CreatePasswordConfirmAction(
    private val openDialogCustom: AlertDialogState,
    private val viewModel: DuBleSensorViewModel,
    private val textPassword: MutableState<String>,
) : (String) -> Unit {
    override fun invoke(it: String) {
        openDialogCustom.hide()
        // The callback's own string argument is ignored. The password is read from the shared
        // textPassword state at the moment of confirmation.
        viewModel.onCreateNewPasswordClick(textPassword.value)
    }
}
