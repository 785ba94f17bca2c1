/*
 * Limits the RS-232 frequency input to digits only.
 */
package ru.peltera.config.ui.configurator.usb.td_600.settings.view

import android.text.InputType
import ru.peltera.config.internal.util.TitleCheckEditText

internal class Rs232FrequencyInputConfig: (TitleCheckEditText) -> Unit {
    override fun invoke(rs232FrequencyInput: TitleCheckEditText) {
        rs232FrequencyInput.inputType = InputType.TYPE_CLASS_NUMBER
        rs232FrequencyInput.digitsRegex = Regex("[0-9]+")
        // Five digits are enough for the largest hinted value, 65535.
        rs232FrequencyInput.maxLength = 5
    }
}
