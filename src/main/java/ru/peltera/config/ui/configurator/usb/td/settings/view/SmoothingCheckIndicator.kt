/*
 * Sets up the check indicator for the smoothing row: it starts unchecked and shows the green or
 * red check drawable for success or failure.
 */
package ru.peltera.config.ui.configurator.usb.td.settings.view

import ru.peltera.config.R
import ru.peltera.config.internal.util.TitleCheckIndicator

object SmoothingCheckIndicator : (TitleCheckIndicator) -> Unit {
    override fun invoke(checkIndicator: TitleCheckIndicator) {
        checkIndicator.checkState = TitleCheckIndicator.State.UNCHECK
        checkIndicator.imageSuccessRes = R.drawable.check_green
        checkIndicator.imageFailureRes = R.drawable.check_red
    }
}
