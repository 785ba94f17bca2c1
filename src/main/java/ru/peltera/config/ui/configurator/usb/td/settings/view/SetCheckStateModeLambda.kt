/*
 * Applies the mode setting's indicator look: getCheckState turns the state and visibility flags
 * into checkState, and the green and red check drawables serve as success and failure images.
 */
package ru.peltera.config.ui.configurator.usb.td.settings.view

import ru.peltera.config.R
import ru.peltera.config.internal.util.TitleCheckIndicator

internal class SetCheckStateModeLambda(
    private val state: Boolean,
    private val visibility: Boolean,
) : (TitleCheckIndicator) -> Unit {
    override fun invoke(checkIndicator: TitleCheckIndicator) = checkIndicator.run {
        checkState = TitleCheckIndicator.getCheckState(state, visibility)
        imageSuccessRes = R.drawable.check_green
        imageFailureRes = R.drawable.check_red
    }
}
