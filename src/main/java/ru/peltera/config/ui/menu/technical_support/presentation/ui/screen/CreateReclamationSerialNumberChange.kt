package ru.peltera.config.ui.menu.technical_support.presentation.ui.screen

import androidx.compose.runtime.MutableState

/**
 * Stores the input exactly as typed; nothing here trims or validates it.
 */
fun createReclamationSerialNumberChange(
    textInputSerialNumberDelegate: MutableState<String>
): (String) -> Unit = {
    textInputSerialNumberDelegate.value = it
}
