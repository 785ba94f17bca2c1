/*
 * Fills the network address screen's input field with the current address by applying
 * NetworkAddressInputText, so a null address leaves null text.
 */
package ru.peltera.config.ui.configurator.usb.td.settings.view

import ru.peltera.config.internal.util.TitleCheckEdittextForScreen

class NetworkAddressScreenContent(private val networkAddress: Int?) : (TitleCheckEdittextForScreen) -> Unit {
    override fun invoke(content: TitleCheckEdittextForScreen) {
        content.inputText(NetworkAddressInputText(networkAddress))
    }
}
