/*
 * Shows the after-response dialog only while the shared flag is true. Setting the flag to false,
 * from the dismiss callback or from anywhere else, removes the dialog at the next recomposition.
 */
package ru.peltera.config.ui.configurator.ble.bs.online_data.reader_ble.presentation.ui_components.dialog

import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.remember
import androidx.compose.ui.window.Dialog
import androidx.compose.ui.window.DialogProperties

import ru.peltera.config.ui.configurator.ble.bs.online_data.reader_ble.presentation.view_model.BsBleReaderSettingsViewModel

internal class DialogAfterResponseDialog(
    private val isOpenDialogCustom: MutableState<Boolean>,
    private val title: Int,
    private val viewModel: BsBleReaderSettingsViewModel
) {
    @Composable
    operator fun invoke() {
        if (isOpenDialogCustom.value) {
            // Both DialogProperties flags are false, so a back press or a tap outside does not
            // close the dialog. It stays until the flag is cleared.
            Dialog(
                onDismissRequest = remember(isOpenDialogCustom) {
                    // Keyed on the state object, so recompositions reuse one callback until a
                    // different MutableState is passed in.
                    DialogAfterResponseDialogDismiss(isOpenDialogCustom)
                },
                properties = DialogProperties(false, false),
                content = { DialogAfterResponseContent(title, viewModel)() }
            )
        }
    }
}
