/*
 * Holds the open flag and the view model for the create-password dialog body, and forwards both to
 * dialogNeededCreatePassword when invoked.
 */
package ru.peltera.config.ui.configurator.ble.bs.online_data.reader_ble.presentation.ui_components.dialog

import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState

import ru.peltera.config.ui.configurator.ble.bs.online_data.reader_ble.presentation.view_model.BsBleReaderSettingsViewModel

internal class DialogNeededCreatePasswordContent(
    private val openDialogCustom: MutableState<Boolean>,
    private val viewModel: BsBleReaderSettingsViewModel
) {
    /**
     * The flag is handed on as the same MutableState, so any write made through it is seen by
     * DialogNeededCreatePasswordDialog, which reads it.
     */
    @Composable
    operator fun invoke() = dialogNeededCreatePassword(
        openDialogCustom,
        viewModel
    )
}
