/*
 * Sets up the maximum level check indicator: its state is derived from the state and visibility
 * flags, and it uses the green and red check images for success and failure.
 */
package ru.peltera.config.ui.configurator.usb.td_600.settings.view

import ru.peltera.config.R
import ru.peltera.config.internal.util.TitleCheckIndicator

internal class MaxLevelCheckStateConfig(private val state: Boolean,
                                        private val visibility: Boolean): (TitleCheckIndicator) -> Unit {
    override fun invoke(maxLevelCheckState: TitleCheckIndicator) {
        maxLevelCheckState.checkState = TitleCheckIndicator.getCheckState(state, visibility)
        maxLevelCheckState.imageSuccessRes = R.drawable.check_green
        maxLevelCheckState.imageFailureRes = R.drawable.check_red
    }
}
