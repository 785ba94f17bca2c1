/*
 * Builds the network address row from its parts: the title, the numeric input rules, an unchecked
 * indicator and the range hint.
 */
package ru.peltera.config.ui.configurator.usb.td.settings.view

import ru.peltera.config.internal.util.TitleCheckEdittextForScreen

class NetworkAddressSettingsContent(private val presenterCallback: TdUsbSettingsView.PresenterCallback) : (TitleCheckEdittextForScreen) -> Unit {
    override fun invoke(content: TitleCheckEdittextForScreen) {
        content.title(NetworkAddressTitle)
        content.inputText(NetworkAddressInputSettings)
        content.checkIndicator(NetworkAddressCheckIndicator)
        content.inputHint(NetworkAddressInputHint)
        // Each text change reaches the presenter as the raw string, not parsed or checked against
        // the hint range.
        content.onInputText(NetworkAddressTextChange(presenterCallback))
    }
}
