/*
 * Puts the given network address into the field as text; a null address gives null text.
 */
package ru.peltera.config.ui.configurator.usb.td.settings.view

import ru.peltera.config.internal.util.TitleCheckEditText

class NetworkAddressInputText(private val networkAddress: Int?) : (TitleCheckEditText) -> Unit {
    override fun invoke(inputText: TitleCheckEditText) {
        inputText.text = networkAddress?.toString()
    }
}
