/*
 * Close callback for a dialog: each call writes false into the Boolean MutableState flag given at
 * construction.
 */
package ru.peltera.config.ui.configurator.ble.tg.mainPage.presentation.view

import androidx.compose.runtime.MutableState

private class DialogAfterResponseClose(private val isOpenDialogCustom: MutableState<Boolean>) : () -> Unit {
    override fun invoke() {
        isOpenDialogCustom.value = false
    }
}
