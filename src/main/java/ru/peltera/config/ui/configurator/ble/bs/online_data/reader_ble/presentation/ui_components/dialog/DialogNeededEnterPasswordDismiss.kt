/*
 * Callback that sets the given open flag to false, hiding any composable gated on that flag.
 */
package ru.peltera.config.ui.configurator.ble.bs.online_data.reader_ble.presentation.ui_components.dialog

import androidx.compose.runtime.MutableState

internal class DialogNeededEnterPasswordDismiss(private val openDialogCustom: MutableState<Boolean>) :
    Function0<Unit> {
    override fun invoke() {
        openDialogCustom.value = false
    }
}
