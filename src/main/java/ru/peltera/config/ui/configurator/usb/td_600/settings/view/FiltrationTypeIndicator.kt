/*
 * Prepares the filtration-type row's check indicator, giving it the green check image for success
 * and the red one for failure.
 */
package ru.peltera.config.ui.configurator.usb.td_600.settings.view

import ru.peltera.config.R
import ru.peltera.config.internal.util.TitleCheckIndicator

internal object FiltrationTypeIndicator : (TitleCheckIndicator) -> Unit {

    override fun invoke(checkIndicator: TitleCheckIndicator) {
        checkIndicator.apply {
            // Every call resets the indicator to unchecked.
            checkState = TitleCheckIndicator.State.UNCHECK
            imageSuccessRes = R.drawable.check_green
            imageFailureRes = R.drawable.check_red
        }
    }
}
