/*
 * Configures a TitleCheckIndicator for the maximum-level setting: it derives the check state from
 * the state and visibility flags and sets green and red check images for success and failure.
 */
package ru.peltera.config.ui.configurator.usb.td.settings.view

import ru.peltera.config.R
import ru.peltera.config.internal.util.TitleCheckIndicator

internal class SetCheckStateMaxLevelLambda(
    private val state: Boolean,
    private val visibility: Boolean,
) : (TitleCheckIndicator) -> Unit {
    override fun invoke(checkIndicator: TitleCheckIndicator) = checkIndicator.run {
        checkState = TitleCheckIndicator.getCheckState(state, visibility)
        imageSuccessRes = R.drawable.check_green
        imageFailureRes = R.drawable.check_red
    }
}
