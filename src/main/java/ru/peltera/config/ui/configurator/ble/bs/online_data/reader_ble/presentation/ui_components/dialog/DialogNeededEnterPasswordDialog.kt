/*
 * Composes the enter-password dialog only while openDialogCustom is true. One state object feeds
 * the dismiss callback and the content, so clearing it from either side closes the dialog.
 */
package ru.peltera.config.ui.configurator.ble.bs.online_data.reader_ble.presentation.ui_components.dialog

import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.remember
import androidx.compose.ui.window.Dialog
import androidx.compose.ui.window.DialogProperties

import ru.peltera.config.ui.configurator.ble.bs.online_data.reader_ble.presentation.view_model.BsBleReaderSettingsViewModel

internal class DialogNeededEnterPasswordDialog(
    private val openDialogCustom: MutableState<Boolean>,
    private val viewModel: BsBleReaderSettingsViewModel
) {
    @Composable
    operator fun invoke() {
        if (openDialogCustom.value) {
            // Both DialogProperties flags are false, so neither a back press nor a tap outside
            // closes the dialog.
            Dialog(
                onDismissRequest = remember(openDialogCustom) {
                    // Remembered per state object, so recompositions reuse this callback.
                    DialogNeededEnterPasswordDialogDismiss(openDialogCustom)
                },
                properties = DialogProperties(false, false),
                content = { DialogNeededEnterPasswordContent(openDialogCustom, viewModel)() }
            )
        }
    }
}
