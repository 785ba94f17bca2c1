/*
 * Sets the filtration section title to the filtration string, given as a resource id.
 */
package ru.peltera.config.ui.configurator.usb.td.settings.view

import ru.peltera.config.R
import ru.peltera.config.internal.util.TitleCheckTitle

internal object FiltrationValueTitle : (TitleCheckTitle) -> Unit {
    override fun invoke(title: TitleCheckTitle) {
        title.textRes = R.string.filtration
    }
}
