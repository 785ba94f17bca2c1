/*
 * Puts a known network address into the screen's edit field by handing a NetworkAddressInputText;
 * a null address leaves the text null.
 */
package ru.peltera.config.ui.configurator.usb.td_600.settings.view

import ru.peltera.config.internal.util.TitleCheckEdittextForScreen

internal class NetworkAddressContentInstaller(private val networkAddress: Int?) :
    (TitleCheckEdittextForScreen) -> Unit {

    override fun invoke(content: TitleCheckEdittextForScreen) {
        content.inputText(NetworkAddressInputText(networkAddress))
    }
}
