/*
 * Sets up the filtration type check indicator: its check state comes from
 * TitleCheckIndicator.getCheckState over the given state and visibility flags, with green and red
 * check images for success and failure.
 */
package ru.peltera.config.ui.configurator.usb.td_600.settings.view

import ru.peltera.config.R
import ru.peltera.config.internal.util.TitleCheckIndicator

internal class FiltrationTypeCheckStateConfig(private val state: Boolean,
                                              private val visibility: Boolean): (TitleCheckIndicator) -> Unit {
    override fun invoke(filtrationTypeCheckState: TitleCheckIndicator) {
        filtrationTypeCheckState.checkState = TitleCheckIndicator.getCheckState(state, visibility)
        filtrationTypeCheckState.imageSuccessRes = R.drawable.check_green
        filtrationTypeCheckState.imageFailureRes = R.drawable.check_red
    }
}
