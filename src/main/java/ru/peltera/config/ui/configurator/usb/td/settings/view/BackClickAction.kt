/*
 * Adapts a no-argument click handler by forwarding each call to onClickBtnBack.
 */
package ru.peltera.config.ui.configurator.usb.td.settings.view

class BackClickAction(private val presenterCallback: TdUsbSettingsView.PresenterCallback) : () -> Unit {
    override fun invoke() {
        presenterCallback.onClickBtnBack()
    }
}
