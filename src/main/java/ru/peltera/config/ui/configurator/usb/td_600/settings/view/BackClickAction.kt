/*
 * Adapts a no-argument click listener so pressing back forwards to the presenter callback's
 * onClickBtnBack.
 */
package ru.peltera.config.ui.configurator.usb.td_600.settings.view

internal class BackClickAction(private val presenterCallback: Td600UsbSettingsView.PresenterCallback) :
    () -> Unit {

    override fun invoke() {
        presenterCallback.onClickBtnBack()
    }
}
