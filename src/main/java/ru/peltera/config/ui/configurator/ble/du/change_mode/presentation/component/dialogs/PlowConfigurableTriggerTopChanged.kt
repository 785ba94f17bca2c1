package ru.peltera.config.ui.configurator.ble.du.change_mode.presentation.component.dialogs

import androidx.compose.runtime.MutableState
import androidx.compose.ui.text.input.TextFieldValue

// Flags the configurable top trigger as invalid unless it parses to 0..255, then stores the new text.
class PlowConfigurableTriggerTopChanged(
    private val isErrorConfigurableTriggerTop: MutableState<Boolean>,
    private val configurableTriggerTop: MutableState<TextFieldValue>
) : Function1<TextFieldValue, Unit> {
    override fun invoke(textFieldValue: TextFieldValue) {
        // Empty, non-numeric or Int-overflowing text gives null, which is never in 0..255, so ""
        // and "256" both flag an error.
        isErrorConfigurableTriggerTop.value = textFieldValue.text.toIntOrNull() !in 0..255
        // Stored even when flagged, so the field keeps showing the typed text.
        configurableTriggerTop.value = textFieldValue
    }
}
