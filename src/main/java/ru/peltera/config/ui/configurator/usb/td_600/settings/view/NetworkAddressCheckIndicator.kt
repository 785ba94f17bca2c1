/*
 * Same indicator setup as for max level: the indicator starts unchecked, with green and red check
 * images for its success and failure states.
 */
package ru.peltera.config.ui.configurator.usb.td_600.settings.view

import ru.peltera.config.R
import ru.peltera.config.internal.util.TitleCheckIndicator

internal object NetworkAddressCheckIndicator : (TitleCheckIndicator) -> Unit {

    override fun invoke(checkIndicator: TitleCheckIndicator) {
        checkIndicator.checkState = TitleCheckIndicator.State.UNCHECK
        checkIndicator.imageSuccessRes = R.drawable.check_green
        checkIndicator.imageFailureRes = R.drawable.check_red
    }
}
