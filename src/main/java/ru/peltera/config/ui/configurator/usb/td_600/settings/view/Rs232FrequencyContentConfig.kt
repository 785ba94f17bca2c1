/*
 * Builds the RS-232 frequency field by applying the title, input, indicator and hint configs in
 * turn.
 */
package ru.peltera.config.ui.configurator.usb.td_600.settings.view

import ru.peltera.config.internal.util.TitleCheckEdittextForScreen

internal class Rs232FrequencyContentConfig(private val presenterCallback: Td600UsbSettingsView.PresenterCallback):
    (TitleCheckEdittextForScreen) -> Unit {
    override fun invoke(rs232Frequency: TitleCheckEdittextForScreen) {
        rs232Frequency.title(Rs232FrequencyTitleConfig())
        rs232Frequency.inputText(Rs232FrequencyInputConfig())
        rs232Frequency.checkIndicator(Rs232FrequencyIndicatorConfig())
        rs232Frequency.inputHint(Rs232FrequencyHintConfig())
        // The presenter callback given to the constructor is handed on to the listener, which
        // passes every text change on to the presenter.
        rs232Frequency.onInputText(Rs232FrequencyInputListener(presenterCallback))
    }
}
