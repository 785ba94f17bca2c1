/*
 * Shows the range 1..254 as the network address field's input hint.
 */
package ru.peltera.config.ui.configurator.usb.td_600.settings.view

import ru.peltera.config.internal.util.TitleCheckInputHint

internal object NetworkAddressHint : (TitleCheckInputHint) -> Unit {

    override fun invoke(inputHint: TitleCheckInputHint) {
        inputHint.hint = "1..254"
    }
}
