/*
 * Close callback: each call sets the injected dialog-open MutableState flag to false.
 */
package ru.peltera.config.ui.configurator.ble.tg.mainPage.presentation.view

import androidx.compose.runtime.MutableState

private class DialogNeededEnterPasswordClose(private val openDialogCustom: MutableState<Boolean>) : () -> Unit {
    override fun invoke() {
        openDialogCustom.value = false
    }
}
