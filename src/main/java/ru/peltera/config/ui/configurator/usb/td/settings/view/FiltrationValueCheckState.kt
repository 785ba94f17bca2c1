/*
 * Configures the filtration-value indicator from state and visibility flags fixed at construction,
 * with green and red check images.
 */
package ru.peltera.config.ui.configurator.usb.td.settings.view

import ru.peltera.config.R
import ru.peltera.config.internal.util.TitleCheckIndicator

internal class FiltrationValueCheckState(
    private val state: Boolean,
    private val visibility: Boolean
) : (TitleCheckIndicator) -> Unit {
    override fun invoke(checkIndicator: TitleCheckIndicator) {
        // TitleCheckIndicator.getCheckState turns the flag pair into the indicator's check state.
        checkIndicator.checkState = TitleCheckIndicator.getCheckState(state, visibility)
        checkIndicator.imageSuccessRes = R.drawable.check_green
        checkIndicator.imageFailureRes = R.drawable.check_red
    }
}
