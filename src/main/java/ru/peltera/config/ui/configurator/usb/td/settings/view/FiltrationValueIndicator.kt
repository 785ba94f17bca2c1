/*
 * Puts the filtration-value indicator into its initial form: unchecked, with green and red images
 * set for later success or failure states.
 */
package ru.peltera.config.ui.configurator.usb.td.settings.view

import ru.peltera.config.R
import ru.peltera.config.internal.util.TitleCheckIndicator

internal object FiltrationValueIndicator : (TitleCheckIndicator) -> Unit {
    override fun invoke(checkIndicator: TitleCheckIndicator) {
        checkIndicator.checkState = TitleCheckIndicator.State.UNCHECK
        checkIndicator.imageSuccessRes = R.drawable.check_green
        checkIndicator.imageFailureRes = R.drawable.check_red
    }
}
