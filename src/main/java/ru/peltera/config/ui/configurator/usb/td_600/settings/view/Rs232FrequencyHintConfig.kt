/*
 * Gives the RS-232 frequency input the hint "1..65535", showing the user that value range.
 */
package ru.peltera.config.ui.configurator.usb.td_600.settings.view

import ru.peltera.config.internal.util.TitleCheckInputHint

internal class Rs232FrequencyHintConfig: (TitleCheckInputHint) -> Unit {
    override fun invoke(rs232FrequencyHint: TitleCheckInputHint) {
        rs232FrequencyHint.hint = "1..65535"
    }
}
