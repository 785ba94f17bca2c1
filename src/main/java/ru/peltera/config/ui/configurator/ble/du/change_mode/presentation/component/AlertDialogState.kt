/*
 * Holds observable Compose state for an alert dialog. The show method records a string resource id
 * and a tag, then makes the dialog visible. The hide method clears only visibility.
 */
package ru.peltera.config.ui.configurator.ble.du.change_mode.presentation.component

import androidx.annotation.StringRes
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.saveable.Saver
import androidx.compose.runtime.setValue

class AlertDialogState(initialValue: Boolean) {
    var isVisible by mutableStateOf(initialValue)
        private set

    var messageValue by mutableStateOf(0)
        private set

    var tagValue by mutableStateOf("")
        private set

    fun show(
        @StringRes message: Int,
        tag: String
    ) {
        tagValue = tag
        messageValue = message
        isVisible = true
    }

    fun hide() {
        isVisible = false
    }

    companion object {
        /**
         * Only visibility is saved, so a restored state has its message and tag back at their
         * initial values.
         */
        val saver = Saver<AlertDialogState, Boolean>(
            save = { it.isVisible },
            restore = { AlertDialogState(it) }
        )
    }
}
