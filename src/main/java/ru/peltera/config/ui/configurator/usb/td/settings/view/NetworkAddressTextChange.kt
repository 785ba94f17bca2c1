package ru.peltera.config.ui.configurator.usb.td.settings.view

/**
 * Passes each edited network address string, unparsed and unchecked, to the presenter.
 */
class NetworkAddressTextChange(private val presenterCallback: TdUsbSettingsView.PresenterCallback) : (String) -> Unit {
    override fun invoke(s: String) {
        presenterCallback.onTextChangeNetworkAddress(s)
    }
}
