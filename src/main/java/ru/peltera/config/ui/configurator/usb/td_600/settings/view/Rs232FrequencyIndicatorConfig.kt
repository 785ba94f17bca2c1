/*
 * Prepares the RS-232 frequency field's indicator with green and red check images for success and
 * failure.
 */
package ru.peltera.config.ui.configurator.usb.td_600.settings.view

import ru.peltera.config.R
import ru.peltera.config.internal.util.TitleCheckIndicator

internal class Rs232FrequencyIndicatorConfig: (TitleCheckIndicator) -> Unit {
    override fun invoke(rs232FrequencyIndicator: TitleCheckIndicator) {
        // Always starts unchecked, because this config takes no state or visibility flags to
        // derive a state from.
        rs232FrequencyIndicator.checkState = TitleCheckIndicator.State.UNCHECK
        rs232FrequencyIndicator.imageSuccessRes = R.drawable.check_green
        rs232FrequencyIndicator.imageFailureRes = R.drawable.check_red
    }
}
