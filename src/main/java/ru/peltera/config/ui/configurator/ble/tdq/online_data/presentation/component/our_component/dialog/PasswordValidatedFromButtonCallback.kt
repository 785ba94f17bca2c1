/*
 * Success callback for button validation: it hides the dialog and sends the password to the view
 * model, with the same body as the IME variant.
 */
package ru.peltera.config.ui.configurator.ble.tdq.online_data.presentation.component.our_component.dialog

import androidx.compose.runtime.MutableState

import ru.peltera.config.ui.configurator.ble.du.change_mode.presentation.component.AlertDialogState
import ru.peltera.config.ui.configurator.ble.tdq.online_data.presentation.view_model.TdQBleSensorViewModel

class PasswordValidatedFromButtonCallback(
    private val openDialogCustom: AlertDialogState,
    private val viewModel: TdQBleSensorViewModel,
    private val textPassword: MutableState<String>
) : (String) -> Unit {
    /**
     * Ignores the string passed by the validator and submits textPassword.value instead.
     */
    override fun invoke(it: String) {
        openDialogCustom.hide()
        viewModel.onEnterPasswordClick(textPassword.value)
    }
}
