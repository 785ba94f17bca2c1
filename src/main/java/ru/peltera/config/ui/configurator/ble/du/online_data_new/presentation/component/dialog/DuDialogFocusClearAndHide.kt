/*
 * Close action for the password dialog that clears keyboard focus before hiding the dialog, so no
 * field keeps focus.
 */
package ru.peltera.config.ui.configurator.ble.du.online_data_new.presentation.component.dialog

import androidx.compose.ui.focus.FocusManager

import ru.peltera.config.ui.configurator.ble.du.change_mode.presentation.component.AlertDialogState

internal class DuDialogFocusClearAndHide(
    private val focusManager: FocusManager,
    private val openDialogCustom: AlertDialogState
) : () -> Unit {
    override fun invoke() {
        focusManager.clearFocus()
        openDialogCustom.hide()
    }
}
