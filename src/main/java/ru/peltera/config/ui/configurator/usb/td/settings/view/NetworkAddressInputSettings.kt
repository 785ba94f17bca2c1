/*
 * Sets up the network address field for numeric entry: a number keyboard, only digit characters
 * and at most three characters.
 */
package ru.peltera.config.ui.configurator.usb.td.settings.view

import android.text.InputType
import ru.peltera.config.internal.util.TitleCheckEditText

object NetworkAddressInputSettings : (TitleCheckEditText) -> Unit {
    override fun invoke(inputText: TitleCheckEditText) {
        inputText.inputType = InputType.TYPE_CLASS_NUMBER
        inputText.digitsRegex = Regex("[0-9]+")
        inputText.maxLength = 3
    }
}
