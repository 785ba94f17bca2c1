/*
 * A keyboard-action callback that clears focus through the supplied FocusManager each time it is
 * invoked, ignoring its scope argument.
 */
package ru.peltera.config.ui.configurator.ble.du.online_data_new.presentation.component.dialog

import androidx.compose.foundation.text.KeyboardActionScope
import androidx.compose.ui.focus.FocusManager

class ClearFocusOnDone(private val focusManager: FocusManager) : (KeyboardActionScope) -> Unit {
    override fun invoke(keyboardActionScope: KeyboardActionScope) {
        focusManager.clearFocus()
    }
}
