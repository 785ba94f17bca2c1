/*
 * Builds the fixed parts of the network address row: title, numeric input rules, unchecked
 * indicator and range hint, then attaches a listener that forwards text changes to the presenter.
 */
package ru.peltera.config.ui.configurator.usb.td_600.settings.view

import ru.peltera.config.internal.util.TitleCheckEdittextForScreen

internal class NetworkAddressSetup(private val presenterCallback: Td600UsbSettingsView.PresenterCallback) :
    (TitleCheckEdittextForScreen) -> Unit {

    override fun invoke(content: TitleCheckEdittextForScreen) {
        content.title(NetworkAddressTitle)
        content.inputText(NetworkAddressInput)
        content.checkIndicator(NetworkAddressCheckIndicator)
        content.inputHint(NetworkAddressHint)
        content.onInputText(NetworkAddressTextChange(presenterCallback))
    }
}
