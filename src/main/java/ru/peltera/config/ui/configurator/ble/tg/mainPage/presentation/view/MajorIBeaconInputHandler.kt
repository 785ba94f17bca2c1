/*
 * Text-change callback that stores the new text in the given state only when it fits within the
 * length limit.
 */
package ru.peltera.config.ui.configurator.ble.tg.mainPage.presentation.view

import androidx.compose.runtime.MutableState

internal class MajorIBeaconInputHandler(private val maxCharMajor: Int, private val setMajorIBeacon: MutableState<String>) : (String) -> Unit {
    override fun invoke(value: String) {
        // Longer input is dropped, so the field keeps its previous text.
        if (value.length <= maxCharMajor) {
            setMajorIBeacon.value = value
        }
    }
}
