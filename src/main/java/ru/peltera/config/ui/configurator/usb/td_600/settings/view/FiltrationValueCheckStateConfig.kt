/*
 * Sets up the filtration value check indicator when invoked on it, giving it green and red check
 * images for success and failure.
 */
package ru.peltera.config.ui.configurator.usb.td_600.settings.view

import ru.peltera.config.R
import ru.peltera.config.internal.util.TitleCheckIndicator

internal class FiltrationValueCheckStateConfig(private val state: Boolean,
                                               private val visibility: Boolean):
    (TitleCheckIndicator) -> Unit {
    override fun invoke(filtrationValueCheckState: TitleCheckIndicator) {
        // Both constructor flags feed TitleCheckIndicator.getCheckState, so a change in either can
        // change the shown state.
        filtrationValueCheckState.checkState = TitleCheckIndicator.getCheckState(state, visibility)
        filtrationValueCheckState.imageSuccessRes = R.drawable.check_green
        filtrationValueCheckState.imageFailureRes = R.drawable.check_red
    }
}
