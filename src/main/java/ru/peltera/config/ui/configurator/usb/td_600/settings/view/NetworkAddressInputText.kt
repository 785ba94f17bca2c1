/*
 * Writes a network address into an edit field as decimal text, e.g. 17 becomes "17"; null gives
 * null text.
 */
package ru.peltera.config.ui.configurator.usb.td_600.settings.view

import ru.peltera.config.internal.util.TitleCheckEditText

internal class NetworkAddressInputText(private val networkAddress: Int?) : (TitleCheckEditText) -> Unit {

    override fun invoke(inputText: TitleCheckEditText) {
        inputText.text = networkAddress?.toString()
    }
}
