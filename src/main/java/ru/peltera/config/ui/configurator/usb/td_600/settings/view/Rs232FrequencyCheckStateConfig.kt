/*
 * Sets up the RS-232 frequency check indicator from the state and visibility flags via
 * TitleCheckIndicator.getCheckState, with green and red check images for success and failure.
 */
package ru.peltera.config.ui.configurator.usb.td_600.settings.view

import ru.peltera.config.R
import ru.peltera.config.internal.util.TitleCheckIndicator

internal class Rs232FrequencyCheckStateConfig(private val state: Boolean,
                                              private val visibility: Boolean): (TitleCheckIndicator) -> Unit {
    override fun invoke(rs232FrequencyCheckState: TitleCheckIndicator) {
        rs232FrequencyCheckState.checkState = TitleCheckIndicator.getCheckState(state, visibility)
        rs232FrequencyCheckState.imageSuccessRes = R.drawable.check_green
        rs232FrequencyCheckState.imageFailureRes = R.drawable.check_red
    }
}
