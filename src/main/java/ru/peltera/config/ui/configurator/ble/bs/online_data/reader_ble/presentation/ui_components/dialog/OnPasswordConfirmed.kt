package ru.peltera.config.ui.configurator.ble.bs.online_data.reader_ble.presentation.ui_components.dialog

import androidx.compose.runtime.MutableState

import ru.peltera.config.ui.configurator.ble.bs.online_data.reader_ble.presentation.view_model.BsBleReaderSettingsViewModel

// The validated value passed in is ignored; the current text field value is sent instead
internal fun onPasswordConfirmed(
    openDialogCustom: MutableState<Boolean>,
    viewModel: BsBleReaderSettingsViewModel,
    textPassword: MutableState<String>
): (String) -> Unit = {
    openDialogCustom.value = false
    viewModel.sendCmdEnterPassword(textPassword.value)
}
