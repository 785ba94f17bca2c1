/*
 * Shows the range 1..254 as the hint text of the network address field.
 */
package ru.peltera.config.ui.configurator.usb.td.settings.view

import ru.peltera.config.internal.util.TitleCheckInputHint

object NetworkAddressInputHint : (TitleCheckInputHint) -> Unit {
    override fun invoke(inputHint: TitleCheckInputHint) {
            inputHint.hint = "1..254"
    }
}
