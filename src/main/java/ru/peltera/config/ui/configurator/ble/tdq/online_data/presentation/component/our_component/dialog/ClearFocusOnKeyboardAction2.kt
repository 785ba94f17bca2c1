/*
 * A keyboard-action handler with the same body as ClearFocusOnKeyboardAction: each firing clears
 * focus through the held FocusManager and ignores the scope.
 */
package ru.peltera.config.ui.configurator.ble.tdq.online_data.presentation.component.our_component.dialog

import androidx.compose.foundation.text.KeyboardActionScope
import androidx.compose.ui.focus.FocusManager

internal class ClearFocusOnKeyboardAction2(
    private val focusManager: FocusManager
) : (KeyboardActionScope) -> Unit {

    override fun invoke(receiver: KeyboardActionScope) {
        focusManager.clearFocus()
    }
}
