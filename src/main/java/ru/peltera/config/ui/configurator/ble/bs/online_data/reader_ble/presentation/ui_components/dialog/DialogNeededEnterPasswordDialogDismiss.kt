/*
 * Dismiss callback for the enter-password dialog; setting false removes it at the next
 * recomposition of DialogNeededEnterPasswordDialog.
 */
package ru.peltera.config.ui.configurator.ble.bs.online_data.reader_ble.presentation.ui_components.dialog

import androidx.compose.runtime.MutableState

internal class DialogNeededEnterPasswordDialogDismiss(private val openDialogCustom: MutableState<Boolean>) :
    Function0<Unit> {
    override fun invoke() {
        openDialogCustom.value = false
    }
}
