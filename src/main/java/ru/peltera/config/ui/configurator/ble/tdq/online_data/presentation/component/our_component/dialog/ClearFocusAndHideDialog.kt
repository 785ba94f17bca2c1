/*
 * Bundles two UI steps into one no-argument callback that fits any () -> Unit slot: it clears
 * keyboard focus first, then calls hide on the dialog state.
 */
package ru.peltera.config.ui.configurator.ble.tdq.online_data.presentation.component.our_component.dialog

import androidx.compose.ui.focus.FocusManager
import ru.peltera.config.ui.configurator.ble.du.change_mode.presentation.component.AlertDialogState

internal class ClearFocusAndHideDialog(
    private val focusManager: FocusManager,
    private val openDialogCustom: AlertDialogState
) : () -> Unit {

    override fun invoke() {
        focusManager.clearFocus()
        openDialogCustom.hide()
    }
}
