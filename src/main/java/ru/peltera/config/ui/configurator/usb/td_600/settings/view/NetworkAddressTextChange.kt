/*
 * Forwards the raw, possibly null, address text to the presenter without parsing it.
 */
package ru.peltera.config.ui.configurator.usb.td_600.settings.view

internal class NetworkAddressTextChange(private val presenterCallback: Td600UsbSettingsView.PresenterCallback) :
    (String?) -> Unit {

    override fun invoke(s: String?) {
        presenterCallback.onTextChangeNetworkAddress(s)
    }
}
