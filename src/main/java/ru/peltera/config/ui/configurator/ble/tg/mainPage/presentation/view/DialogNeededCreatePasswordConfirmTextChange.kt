/*
 * Text-change callback that stores every new string into the shared confirm-text MutableState,
 * replacing the previous value.
 */
package ru.peltera.config.ui.configurator.ble.tg.mainPage.presentation.view

import androidx.compose.runtime.MutableState

private class DialogNeededCreatePasswordConfirmTextChange(private val textPasswordConfirm: MutableState<String>) : (String) -> Unit {
    override fun invoke(newText: String) {
        textPasswordConfirm.value = newText
    }
}
