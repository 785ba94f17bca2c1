/*
 * Writes a frequency into an edit field as decimal text, e.g. 50 becomes "50"; a null frequency
 * sets null text.
 */
package ru.peltera.config.ui.configurator.usb.td_600.settings.view

import ru.peltera.config.internal.util.TitleCheckEditText

internal class FrequencyInputText(private val frequency: Int?) : (TitleCheckEditText) -> Unit {

    override fun invoke(inputText: TitleCheckEditText) {
        inputText.text = frequency?.toString()
    }
}
