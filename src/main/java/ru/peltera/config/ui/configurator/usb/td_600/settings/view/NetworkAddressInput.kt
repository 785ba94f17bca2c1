/*
 * Limits the network address field to numeric input of at most three characters, enough for 254.
 */
package ru.peltera.config.ui.configurator.usb.td_600.settings.view

import android.text.InputType
import ru.peltera.config.internal.util.TitleCheckEditText

internal object NetworkAddressInput : (TitleCheckEditText) -> Unit {

    override fun invoke(inputText: TitleCheckEditText) {
        inputText.inputType = InputType.TYPE_CLASS_NUMBER
        // Only ASCII digits match, so signs and separators are not accepted.
        inputText.digitsRegex = "[0-9]+".toRegex()
        inputText.maxLength = 3
    }
}
