/*
 * Callable handler that submits the password dialog: it hides the dialog, then passes the current
 * password field text to the view model.
 */
package ru.peltera.config.ui.configurator.ble.du.online_data_new.presentation.component.dialog

import androidx.compose.runtime.MutableState

import ru.peltera.config.ui.configurator.ble.du.change_mode.presentation.component.AlertDialogState
import ru.peltera.config.ui.configurator.ble.du.online_data_new.presentation.DuBleSensorViewModel

internal class DuDialogEnterPasswordClick(
    private val openDialogCustom: AlertDialogState,
    private val viewModel: DuBleSensorViewModel,
    private val textPassword: MutableState<String>
) : (String) -> Unit {
    /**
     * The argument is ignored, and the text always comes from textPassword.
     */
    override fun invoke(it: String) {
        openDialogCustom.hide()
        viewModel.onEnterPasswordClick(textPassword.value)
    }
}
