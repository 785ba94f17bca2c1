/*
 * Spinner selection handler that writes the chosen pair's Int key into selectedType and drops the
 * label.
 */
package ru.peltera.config.ui.configurator.ble.du.change_mode.presentation.component

import androidx.compose.runtime.MutableState

private class VerticalRotationTypeSelection(private val selectedType: MutableState<Int>) :
    (Pair<Int, String>) -> Unit {

    override fun invoke(it: Pair<Int, String>) {
        selectedType.value = it.first
    }
}
