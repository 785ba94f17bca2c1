/*
 * Sets up the mode check indicator, passing both flags to TitleCheckIndicator.getCheckState for
 * its state and using green and red check images for success and failure.
 */
package ru.peltera.config.ui.configurator.usb.td_600.settings.view

import ru.peltera.config.R
import ru.peltera.config.internal.util.TitleCheckIndicator

internal class ModeCheckStateConfig(private val state: Boolean,
                                    private val visibility: Boolean):
    (TitleCheckIndicator) -> Unit {
    override fun invoke(modeCheckState: TitleCheckIndicator) {
        modeCheckState.checkState = TitleCheckIndicator.getCheckState(state, visibility)
        modeCheckState.imageSuccessRes = R.drawable.check_green
        modeCheckState.imageFailureRes = R.drawable.check_red
    }
}
