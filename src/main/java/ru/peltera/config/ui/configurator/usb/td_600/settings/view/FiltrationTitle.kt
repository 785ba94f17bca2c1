/*
 * Sets the filtration row's title to the filtration string resource.
 */
package ru.peltera.config.ui.configurator.usb.td_600.settings.view

import ru.peltera.config.R
import ru.peltera.config.internal.util.TitleCheckTitle

internal object FiltrationTitle : (TitleCheckTitle) -> Unit {

    override fun invoke(title: TitleCheckTitle) {
        title.textRes = R.string.filtration
    }
}
