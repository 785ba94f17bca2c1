/*
 * Sets the RS-232 frequency field's title from the frequency_of_issue_rs_232 string resource.
 */
package ru.peltera.config.ui.configurator.usb.td_600.settings.view

import ru.peltera.config.R
import ru.peltera.config.internal.util.TitleCheckTitle

internal class Rs232FrequencyTitleConfig: (TitleCheckTitle) -> Unit {
    override fun invoke(rs232FrequencyTitle: TitleCheckTitle) {
        rs232FrequencyTitle.textRes = R.string.frequency_of_issue_rs_232
    }
}
