/*
 * Keyboard action callback that clears focus through the supplied FocusManager and ignores the
 * KeyboardActionScope it receives.
 */
package ru.peltera.config.ui.configurator.ble.tg.mainPage.presentation.view

import androidx.compose.foundation.text.KeyboardActionScope
import androidx.compose.ui.focus.FocusManager

class ClearFocusOnDoneAction(
    private val focusManager: FocusManager
) : Function1<KeyboardActionScope, Unit> {
    override fun invoke(value: KeyboardActionScope) {
        focusManager.clearFocus()
    }
}
