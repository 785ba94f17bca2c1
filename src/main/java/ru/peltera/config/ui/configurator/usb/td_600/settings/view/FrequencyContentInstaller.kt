/*
 * Fills a screen's edit-text content with the stored frequency by handing a FrequencyInputText,
 * which writes the value as the field's text.
 */
package ru.peltera.config.ui.configurator.usb.td_600.settings.view

import ru.peltera.config.internal.util.TitleCheckEdittextForScreen

internal class FrequencyContentInstaller(private val frequency: Int?) :
    (TitleCheckEdittextForScreen) -> Unit {

    override fun invoke(content: TitleCheckEdittextForScreen) {
        content.inputText(FrequencyInputText(frequency))
    }
}
