/*
 * Builds the password dialog's submit action. It first clears focus, then passes the typed text to
 * validatePassword along with two callbacks. One callback closes the dialog and sends the password
 * through the view model; the other sets the error flag.
 */
package ru.peltera.config.ui.configurator.ble.bs.online_data.reader_ble.presentation.ui_components.dialog

import androidx.compose.runtime.MutableState
import androidx.compose.ui.focus.FocusManager

import ru.peltera.config.ui.configurator.ble.bs.online_data.reader_ble.presentation.view_model.BsBleReaderSettingsViewModel

internal fun onPasswordSubmit(
    focusManager : FocusManager,
    viewModel: BsBleReaderSettingsViewModel,
    textPassword: MutableState<String>,
    openDialogCustom: MutableState<Boolean>,
    isErrorPassword: MutableState<Boolean>
): () -> Unit = {
    focusManager.clearFocus()
    viewModel.screenContent.validatePassword(
        textPassword.value,
        onPasswordConfirmed(openDialogCustom, viewModel, textPassword),
        onPasswordInvalid(isErrorPassword)
    )
}
