/*
 * Forwards each entered RS-232 frequency text, unchanged, to the presenter's
 * onTextChangeRs232FrequencyOfIssue callback.
 */
package ru.peltera.config.ui.configurator.usb.td_600.settings.view

internal class Rs232FrequencyInputListener(private val presenterCallback: Td600UsbSettingsView.PresenterCallback):
    (String) -> Unit {
    override fun invoke(text: String) {
        presenterCallback.onTextChangeRs232FrequencyOfIssue(text)
    }
}
